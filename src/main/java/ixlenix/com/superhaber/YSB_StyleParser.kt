package ixlenix.com.superhaber

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Config

import org.json.JSONObject

/**
 * Text styles sent by /config in Config.styleParams: a JSON object whose keys name a text of a
 * screen ("list_news_3_title", "post_page_summary", ...) and whose values give its style, each part
 * optional: {"font_size": 17 (sp), "color": "#222222", "bold": true}.
 */
object YSB_StyleParser {

    private var okunanMetin: String? = null
    private var stiller = JSONObject()

    /**
     * Applies the style of key to the text view. A missing view, or a key without a style,
     * leaves the view as it is.
     */
    fun setTextWithParams(key: String, textView: TextView?) {
        if (textView == null) return
        val stil = stiller().optJSONObject(key) ?: return
        if (stil.has("font_size")) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, stil.getDouble("font_size").toFloat())
        if (stil.has("color")) textView.setTextColor(Color.parseColor(stil.getString("color")))
        if (stil.has("bold")) textView.typeface = Typeface.create(textView.typeface, if (stil.getBoolean("bold")) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * The parsed styles, parsed again only when Config.styleParams changed.
     */
    private fun stiller(): JSONObject {
        if (okunanMetin != Config.styleParams) {
            okunanMetin = Config.styleParams
            stiller = if (Config.styleParams.isBlank()) JSONObject() else JSONObject(Config.styleParams)
        }
        return stiller
    }
}
