/*
 * Gson model for a post's author; its id is a String here, unlike the Int id in PostType.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostsAuthor {

    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("image")
    @Expose
    var image: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null

}
