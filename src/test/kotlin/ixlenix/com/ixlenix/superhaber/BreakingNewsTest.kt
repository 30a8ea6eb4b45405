package ixlenix.com.ixlenix.superhaber

import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: with "breaking_news" on in the config, the strip above the feed shows the breaking news. */
@RunWith(RobolectricTestRunner::class)
class BreakingNewsTest {
    @Test
    fun configTurnsTheStripOn() {
        val host = AppHost()
        host.server.data.getJSONObject("config").put("breaking_news", true)
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        val strip = host.activity.findViewById<View>(R.id.sonDakikalarLayout)
        assertTrue("strip: ${host.shownTexts(strip)}", host.waitUntil(30) { "Kış lastiği uygulaması başladı" in host.shownTexts(strip) })
        assertTrue("SON DAKİKA" in host.shownTexts(strip))
        assertTrue(strip.height > 0)
        assertTrue(host.server.requests.any { it.startsWith("/api/breaking-news") })

        // The authors category has no strip.
        host.drawerRow("Yazarlar")
        host.run(2000)
        assertFalse(strip.isShown)
        host.stop()
    }
}
