package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saving from a detail: with none saved the "Kaydedilenler" category only says so; posts saved
 * (and one unsaved and saved again) are listed there newest first.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    private val host = AppHost()

    /** Taps the bookmark icon beside a detail page's "Kaydet" label. */
    private fun save(page: android.view.View) {
        page.findViewById<android.view.View>(R.id.postType0BookmarkButton).performClick()
        host.run(300)
    }

    @Test
    fun bookmarks() {
        host.startToFeed()
        val prefs = PreferenceManager.getDefaultSharedPreferences(host.activity)

        host.drawerRow("Kaydedilenler")
        assertTrue(host.told()!!.contains("Kaydettiğiniz bir haber bulunmamaktadır."))

        host.clickText("Meclis yeni yasayı kabul etti")
        val first = host.detailPage("Meclis yeni yasayı kabul etti hakkında özet.")
        assertEquals("Haber kaydedildi.", host.toastOf { save(first) })
        host.await("Kaydedildi") { first }

        host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).currentItem = 1
        host.run(1000)
        val second = host.detailPage("Kış lastiği uygulaması başladı hakkında özet.")
        assertEquals("Haber kaydedildi.", host.toastOf { save(second) })
        assertEquals("[\"101\",\"102\"]", prefs.getString("bookmarksJson", null))
        assertEquals("Haber kaydedilenlerden çıkarıldı.", host.toastOf { save(second) })
        assertEquals("[\"101\"]", prefs.getString("bookmarksJson", null))
        host.await("Kaydet") { second }
        save(second)
        assertEquals("[\"101\",\"102\"]", prefs.getString("bookmarksJson", null))

        host.activity.onBackPressed()
        host.run(1500)
        val threads = host.volleyThreads()
        host.drawerRow("Kaydedilenler")
        assertTrue(host.waitUntil(30) { host.feedList()?.let { host.shownTexts(it) }.orEmpty().containsAll(listOf("Meclis yeni yasayı kabul etti", "Kış lastiği uygulaması başladı")) })
        // The saved posts' requests go to the activity's preview queue and start no threads.
        assertEquals(threads, host.volleyThreads())
        val shown = host.shownTexts(host.feedList()!!)
        println("FEED: $shown")
        assertTrue(shown.indexOf("Kış lastiği uygulaması başladı") < shown.indexOf("Meclis yeni yasayı kabul etti"))
        assertTrue(host.server.requests.any { it.startsWith("/api/posts/102") })
        host.stop()
    }
}
