/*
 * Drives a post's detail pager from start to end: tapping the feed card of post 102 opens it,
 * paging forward loads post 103, back closes it, and a downward drag closes it again. Between
 * steps it polls the server's request log and the static open flags of DetayYöneticisi. It counts
 * Volley threads before the first open and again after two posts have loaded, to show that the
 * detail requests start no threads of their own.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A post's detail: opened from a card of the feed, swiped to the next post, closed by back, opened
 * again and closed by pulling it down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailTest {
    @Test
    fun openSwipeAndClose() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val pager = host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        fun title() = host.detailPage()?.findViewById<TextView>(R.id.postType0TitleView)?.text?.toString()
        fun openCard() {
            val list = host.feedList()!!
            // The card is found by its shown title, not by its position, so the test does not
            // depend on where the feed places it.
            host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Kış lastiği uygulaması başladı" in host.shownTexts(it) })
            assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık && title() == "Kış lastiği uygulaması başladı" })
        }
        // Closed means both open flags are false and the pager has moved down by at least its own
        // height, so a detail that is still sliding out does not count.
        fun closed() = !DetayYöneticisi.detaylarAçıkBeklemesiz && !DetayYöneticisi.detaylarAçık && pager.translationY >= pager.height

        val threads = host.volleyThreads()
        openCard()
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/posts/102?height=") } })

        pager.setCurrentItem(pager.currentItem + 1, false)
        assertTrue(host.waitUntil(60) { title() == "Şehirde kar yağışı bekleniyor" })
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/posts/103?height=") } })
        // Each post's request goes to the activity's queue and starts no threads.
        assertEquals(threads, host.volleyThreads())

        host.activity.onBackPressed()
        assertTrue(host.waitUntil(30) { closed() })
        assertTrue(host.feedList()!!.isShown)

        openCard()
        host.run(2000)
        val root = host.activity.window.decorView
        val start = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 160f, 150f, 0))
        // Twelve moves of 20 px, 20 ms apart, drag the finger from y=150 to y=390, 240 px down.
        // host.run lets each move be handled before the next one is sent.
        for (step in 1..12) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, MotionEvent.ACTION_MOVE, 160f, 150f + step * 20f, 0))
            host.run(20)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, 160f, 390f, 0))
        assertTrue(host.waitUntil(30) { closed() })
        assertEquals(View.VISIBLE, host.feedList()!!.visibility)
        host.stop()
    }
}
