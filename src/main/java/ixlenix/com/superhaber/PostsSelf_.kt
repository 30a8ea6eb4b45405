/*
 * Same single web field as PostsSelf; PostSource.self is typed with this class.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostsSelf_ {

    @SerializedName("web")
    @Expose
    var web: String? = null

}
