/*
 * Opens the drawer, finds the İletişim row by walking the view tree and clicks its nearest
 * clickable ancestor. It then builds BilgiEkrani from the intent that the click recorded. The
 * page's WebView body, its title and the /api/pages/2 request are checked, and its back image must
 * finish it.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v4.view.GravityCompat
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An info page tapped in the menu opens BilgiEkrani with its title and body from /pages/{id}. */
@RunWith(RobolectricTestRunner::class)
class InfoPageTest {
    @Test
    fun infoMenuRowOpensItsPage() {
        val host = AppHost().launch()
        val drawer = host.activity.findViewById<MyDrawerLayout>(R.id.drawer_layout)
        // row() searches the drawer depth-first and keeps the first shown TextView whose text is
        // exactly İletişim. It returns null until such a view exists, which is why it is polled
        // through waitUntil.
        fun row(): View? {
            var found: View? = null
            fun walk(view: View) {
                if (found == null && view is TextView && view.text.toString() == "İletişim" && view.isShown) found = view
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(drawer)
            return found
        }
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue("info row in the menu", host.waitUntil(10) { row() != null })
        var clickable: View = row()!!
        // The TextView itself may carry no listener, so the loop climbs through parents until it
        // reaches one that has a click listener.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()

        // Robolectric does not really start activities. nextStartedActivity hands back the intent
        // the click recorded, and passing it to buildActivity gives the page the same extras.
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(BilgiEkrani::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BilgiEkrani::class.java, started).setup().get()
        val webView = page.findViewById<WebView>(R.id.bilgiWebView)
        // The body arrives through loadDataWithBaseURL after the page is fetched, so the test
        // polls until that call is recorded before it reads the data.
        assertTrue(host.waitUntil(20) { shadowOf(webView).lastLoadDataWithBaseURL != null })
        assertEquals("<p>Bize okur@news.example adresinden ulaşın.</p>", shadowOf(webView).lastLoadDataWithBaseURL.data)
        assertEquals("İletişim", page.findViewById<TextView>(R.id.bilgiBaşlıkTextView).text.toString())
        assertTrue(host.server.requests.contains("/api/pages/2"))
        page.findViewById<View>(R.id.bilgiGeriImageView).performClick()
        assertTrue(page.isFinishing)
        host.stop()
    }
}
