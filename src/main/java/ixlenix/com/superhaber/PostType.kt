/*
 * Gson model for a post's type, read from the JSON keys id and name.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostType {

    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null

}
