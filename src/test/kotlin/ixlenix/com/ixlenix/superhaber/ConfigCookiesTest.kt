package ixlenix.com.ixlenix.superhaber

import ixlenix.com.superhaber.Tipler.NativeStylesAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What Config.loadFromJson stores from /config, İndirici.loadFromCookies reads back at the next
 * start; keys that the answer lacks keep their values.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigCookiesTest {
    @Test
    fun storedConfigComesBackAtTheNextStart() {
        val host = AppHost()
        host.server.data.getJSONObject("config").put("like_comment", false)
            .put("detail_unit_id", "birim-1").put("detail_unit_width", 300).put("detail_unit_height", 250)
        host.launch()
        host.waitUntil(60) { İndirici.configİndi }

        // A later answer that lacks most keys keeps the stored values.
        Config.loadFromJson(JSONObject().put("category_text_color", "#123456"))
        // The next start: the process begins with the built-in values, then reads what was stored.
        Config.menu_type = 0; Config.category_text_color = "#ffffff"
        Config.answer_comment = false; Config.like_comment = true; Config.nativeStylesAd = null
        İndirici.loadFromCookies()

        assertEquals(1, Config.menu_type)
        assertEquals("#123456", Config.category_text_color)
        assertEquals(true, Config.answer_comment)
        assertEquals(false, Config.like_comment)
        assertEquals(NativeStylesAd("birim-1", 300, 250), Config.nativeStylesAd)
        host.stop()
    }
}
