/*
 * Scrolls the feed to the newspapers strip at position 13, opens Gazete 2 as page 1 of the detail
 * pager, then works through that page's views in order. A synthetic double tap on the
 * PinchImageView is followed by a check of the backdrop's alpha. The dropdown's Gazete 3 row moves
 * the pager to page 2, and the cross closes the details.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import ixlenix.com.superhaber.PinchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A newspaper's page, opened from the feed's newspapers strip: a double tap zooms the page (the
 * backdrop fades with the zoom), the dropdown lists the newspapers and jumps to one, and the cross
 * closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewspaperDetailTest {
    @Test
    fun newspaperPageZoomAndDropdown() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val pager = host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        val list = host.feedList()!!
        list.scrollToPosition(13)
        assertTrue(host.waitUntil(30) { host.shownText("Gazete 2") != null })
        host.run(1000)
        host.card("Gazete 2")!!.performClick()
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        val current = { host.detailPage()?.findViewById<TextView>(R.id.currentGazeteTextView)?.text?.toString() }
        assertTrue(host.waitUntil(30) { current() == "Gazete 2" })
        assertEquals(1, pager.currentItem)

        val page = host.detailPage()!!
        val image = page.findViewById<PinchImageView>(R.id.postType100GazeteResmi)
        // The image must have a picture and a laid-out size, because the tap point is taken from
        // its width and height; on a zero-size view both would be 0.
        assertTrue(host.waitUntil(60) { image.drawable != null && image.width > 0 })
        val backdrop = page.findViewById<View>(R.id.postType100GazeteArkaplanı)
        val time = SystemClock.uptimeMillis()
        val x = image.width / 2f
        val y = image.height / 2f
        // Two down/up pairs 150 ms apart make the double tap. Each event's downTime is the start
        // of its own gesture, time for the first pair and time + 150 for the second. Its eventTime
        // is time + at, so each tap lasts 50 ms.
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            image.dispatchTouchEvent(MotionEvent.obtain(if (at < 100) time else time + 150, time + at, action, x, y, 0))
        }
        // The page loads its picture again while it is on screen; the zoom stays.
        host.run(1000)
        assertEquals(0.4f, backdrop.alpha, 0.01f)

        page.findViewById<View>(R.id.gazeteDropDownImageView).performClick()
        host.run(500)
        val dropdown = page.findViewById<View>(R.id.gazetelerDropDownScrollView)
        assertTrue(dropdown.isShown)
        host.clickText("Gazete 3", dropdown)
        // Both the pager index and the current-name text must change before the dropdown is
        // checked.
        assertTrue(host.waitUntil(30) { pager.currentItem == 2 && current() == "Gazete 3" })
        host.run(500)
        // The dropdown counts as closed if it is either hidden or fully transparent, so either way
        // of closing it passes.
        assertFalse(dropdown.isShown && dropdown.alpha > 0f)

        host.detailPage()!!.findViewById<View>(R.id.postType100Cross).performClick()
        // Both detaylarAçıkBeklemesiz and detaylarAçık must turn false for the details to count as
        // closed.
        assertTrue(host.waitUntil(30) { !DetayYöneticisi.detaylarAçıkBeklemesiz && !DetayYöneticisi.detaylarAçık })
        host.stop()
    }
}
