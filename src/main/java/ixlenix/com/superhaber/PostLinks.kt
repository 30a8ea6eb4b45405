/*
 * Gson model holding a post's "self" JSON object as PostsSelf.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostLinks {

    @SerializedName("self")
    @Expose
    var self: PostsSelf? = null

}
