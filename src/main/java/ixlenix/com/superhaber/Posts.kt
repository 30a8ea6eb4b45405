/*
 * Top-level Gson model for a posts response: the status fields plus the post list taken from the
 * JSON key data.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Posts {

    @SerializedName("data")
    @Expose
    var dataPosts: List<PostsData>? = null
    @SerializedName("status")
    @Expose
    var status: Int? = null
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

}
