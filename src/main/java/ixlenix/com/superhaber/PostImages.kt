/*
 * Gson model for a post's image fields cover, custom and show_text_on_image; any key missing from
 * the JSON leaves its field null.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostImages {

    @SerializedName("cover")
    @Expose
    var cover: String? = null

    @SerializedName("custom")
    @Expose
    var custom: String? = null

    @SerializedName("show_text_on_image")
    @Expose
    var showTextOnImage: Boolean? = null

}
