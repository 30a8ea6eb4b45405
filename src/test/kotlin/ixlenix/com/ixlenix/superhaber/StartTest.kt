/*
 * Launches the app once and waits for the first feed. It then checks which API paths were asked,
 * the texts on screen, the marked first tab button, the toolbar's colour, the stopped loading icon
 * and the drawer's rows. After host.stop, it walks the main looper's message queue. No pending
 * CountDownTimer message whose timer is a DetayStateTimer may remain.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Looper
import android.os.Message
import android.support.v7.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * J1: a first start downloads what it needs, draws the menu and opens the first category; closed,
 * it stops its detail-state timer.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartOpensTheFirstCategory() {
        val host = AppHost().launch()
        assertTrue("feed on screen", host.waitUntil(60) { host.feedList() != null })
        host.run(2000)

        // substringBefore drops each query string, so /api/posts matches whatever count, offset
        // and category it was asked with; the copy is made while holding the list's lock.
        val paths = synchronized(host.server.requests) { host.server.requests.map { it.substringBefore('?') } }
        for (path in listOf("/api/register", "/api/config", "/api", "/api/pages", "/api/authors"))
            assertTrue("$path asked; asked: $paths", path in paths)
        assertTrue("first tab's feed asked", paths.contains("/api/posts"))

        val shown = host.shownTexts()
        for (text in listOf("Manşet", "Son Haberler", "Meclis yeni yasayı kabul etti"))
            assertTrue("\"$text\" shown: $shown", text in shown)
        // Child 0 is the first tab's button; a shown işaretleyiciView is how TabsTest also reads a
        // tab as marked.
        val işaretli = host.activity.findViewById<android.widget.LinearLayout>(R.id.tabButonlarıLinearLayout).getChildAt(0)
        assertTrue(işaretli.findViewById<android.view.View>(R.id.işaretleyiciView).isShown)

        // The bar is in the config's colours, not white.
        val toolbar = host.activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.isShown && toolbar.height > 0)
        // A background that is not a ColorDrawable fails on the cast, not on the colour
        // comparison.
        assertEquals(Color.parseColor("#1976d2"), (toolbar.background as ColorDrawable).color)
        assertFalse("loading icon stopped", host.activity.findViewById<android.view.View>(R.id.loadingIcon).isShown)

        val menu = host.shownTexts(host.drawer())
        for (text in listOf("Gündem", "Ekonomi", "Galeri", "Künye", "Hakkımızda", "İletişim"))
            assertTrue("\"$text\" in the drawer: $menu", text in menu)
        host.stop()

        // Closed, the app leaves no timer of its detail state ticking.
        host.run(500)
        // The queue is a linked list: generateSequence starts at the private mMessages head and
        // follows each message's next field until it is null.
        val queue = generateSequence(ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
        // Messages of a CountDownTimer target a handler whose enclosing class is CountDownTimer,
        // and that handler's this$0 is the timer; any such timer that is a DetayStateTimer fails
        // the test.
        assertFalse(queue.any { it.target?.javaClass?.enclosingClass == CountDownTimer::class.java && ReflectionHelpers.getField<Any>(it.target, "this\$0") is DetayStateTimer })
    }
}
