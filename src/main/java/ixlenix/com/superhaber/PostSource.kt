/*
 * Gson model for a post's source; the two Any-typed fields keep whatever JSON type arrives, and
 * missing keys stay null.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostSource {

    @SerializedName("can_navigate")
    @Expose
    var canNavigate: Any? = null
    @SerializedName("icon")
    @Expose
    var icon: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("self")
    @Expose
    var self: PostsSelf_? = null
    @SerializedName("table_id")
    @Expose
    var tableId: Any? = null

}
