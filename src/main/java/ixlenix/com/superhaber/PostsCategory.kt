/*
 * Gson model for a post's category; color is kept as raw text and not parsed here.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostsCategory {

    @SerializedName("color")
    @Expose
    var color: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null

}
