package ixlenix.com.ixlenix.superhaber

import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5: scrolling to the end of the list loads the next page; pulling the list down reloads it. */
@RunWith(RobolectricTestRunner::class)
class RefreshPagingTest {
    @Test
    fun nextPageAtTheEndAndPullToRefresh() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        // The first tab's own list (the second tab, laid out beside it, asks with not_in_sortings).
        fun asked(offset: String) = synchronized(host.server.requests) {
            host.server.requests.count { it.startsWith("/api/posts?count=10&offset=$offset&") && "category=gundem" in it && "not_in_sortings" !in it }
        }
        assertTrue("asked: ${host.server.requests}", asked("0") == 1 && asked("10") == 0)

        // The first page holds 10 of the 20 gundem posts; the list's end asks for the next 10.
        val list = host.currentFeed()!!
        fun scrollToEnd() { repeat(5) { list.scrollBy(0, 5000); host.run(200) } }
        scrollToEnd()
        assertTrue("next page asked: ${host.server.requests}", host.waitUntil(30) { asked("10") == 1 })
        assertTrue(host.waitUntil(30) { scrollToEnd(); "Gündemden haber 120" in host.feedTexts() })
        // The third page is empty (20 posts in all), so the list's end asks no more.
        assertTrue(host.waitUntil(30) { asked("20") == 1 })
        scrollToEnd()
        host.run(2000)
        assertTrue(asked("30") == 0)

        // The server's news changed; a pull from the top of the list shows it.
        val post = host.server.data.getJSONArray("posts").getJSONObject(0)
        post.put("title", "Meclis yeni yasayı ikinci kez görüştü").put("short_title", "Meclis yeni yasayı ikinci kez görüştü")
        list.scrollToPosition(0)
        host.run(1000)
        val refresh = (list.parent as SwipeRefreshLayout)
        val x = refresh.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            refresh.dispatchTouchEvent(event)
            event.recycle()
            host.run(20)
        }
        touch(MotionEvent.ACTION_DOWN, 50f)
        for (y in listOf(60f, 100f, 200f, 300f, 400f)) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, 400f)
        assertTrue(refresh.isRefreshing)
        val threads = host.volleyThreads()
        host.refresh(refresh)
        assertTrue("reloaded from offset 0: ${host.server.requests}", host.waitUntil(30) { asked("0") == 2 })
        assertTrue(host.waitUntil(30) { !refresh.isRefreshing })
        // The reload's requests (the tab's posts, components, currencies, newspapers) go to the
        // activity's queues and start no threads.
        assertEquals(threads, host.volleyThreads())
        assertTrue("after refresh: ${host.feedTexts()}", host.waitUntil(30) { list.scrollToPosition(0); "Meclis yeni yasayı ikinci kez görüştü" in host.feedTexts() })
        host.stop()
    }
}
