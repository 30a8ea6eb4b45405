package ixlenix.com.ixlenix.superhaber

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules under the start: a failed /config (tried forever) is asked again until it answers, and the
 * keys the answer lacks keep Config's defaults (here the page size 20 and one card template).
 */
@RunWith(RobolectricTestRunner::class)
class StartRetryTest {
    @Test
    fun failedConfigIsAskedAgainAndMissingKeysKeepDefaults() {
        val host = AppHost()
        val config = host.server.data.remove("config") as org.json.JSONObject
        config.remove("sayfaBaşınaHaberSayısı")
        config.remove("loop")
        host.launch()
        fun asked(path: String) = synchronized(host.server.requests) { host.server.requests.count { it.substringBefore('?') == path } }
        assertTrue("config asked again after failing", host.waitUntil(30) { asked("/api/config") >= 2 })
        host.run(1000)
        assertFalse("no feed without config", host.feedList() != null)

        host.server.data.put("config", config)
        assertTrue("feed after the config came", host.waitUntil(60) { host.feedList() != null })
        assertTrue(host.server.requests.any { it.startsWith("/api/posts?count=20&offset=0&category=gundem") })
        assertTrue("20 posts of the first page shown", host.waitUntil(30) { (host.currentFeed()?.adapter?.itemCount ?: 0) >= 20 })
        host.stop()
    }
}
