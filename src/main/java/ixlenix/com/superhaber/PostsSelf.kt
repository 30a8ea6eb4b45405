/*
 * Gson model holding a single web string read from the JSON key web.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostsSelf {

    @SerializedName("web")
    @Expose
    var web: String? = null

}
