/*
 * Starts to the feed, scrolls the list to position 13 where the newspapers strip sits, and clicks
 * the Gazete 2 text once it appears. The focused item's title, pager page 1 and a request to the
 * newspapers service confirm that the details opened at that newspaper.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed's newspapers strip: a tap opens the newspapers as details, at the tapped one. */
@RunWith(RobolectricTestRunner::class)
class NewspapersTest {
    @Test
    fun strip() {
        val host = AppHost().startToFeed()
        (host.feedList() as RecyclerView).scrollToPosition(13)
        host.clickText(host.await("Gazete 2").text.toString())
        val pager = host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        assertTrue(host.waitUntil(20) { Focus.focusedNew?.title == "Gazete 2" })
        assertEquals(1, pager.currentItem)
        host.await("Gazete 2") { host.detailPage("Gazete 2") }
        assertTrue(host.server.requests.any { it.startsWith("/api/services/newspapers") })
        host.stop()
    }
}
