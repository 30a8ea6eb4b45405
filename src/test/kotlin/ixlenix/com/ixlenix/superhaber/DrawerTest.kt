/*
 * Opens three kinds of drawer rows in turn and checks where each one leads. A category row swaps
 * the feed and the toolbar title, and a web-page row shows a WebView loaded with the server's
 * page. An external row starts a VIEW intent for the browser instead of showing anything inside
 * the app.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2: the drawer opens another category, a web-page category as a detail, an external one in the browser. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Test
    fun drawerRowsOpenWhatTheyName() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })

        host.drawerRow("Ekonomi")
        assertTrue("Ekonomi feed: ${host.feedTexts()}", host.waitUntil(30) { "Ekonomi haberi 301" in host.feedTexts() })
        assertTrue("Piyasalar" in host.shownTexts())
        assertEquals("Ekonomi", host.activity.findViewById<TextView>(R.id.başlıkKategoriYazısı).text.toString())

        host.drawerRow("Künye")
        val kunye = host.server.root + "/web/kunye"
        // Walks the whole window tree for WebViews, so the check holds wherever the detail places
        // its page; Robolectric's shadow gives the last URL each one loaded.
        fun webViews(): List<WebView> {
            val found = ArrayList<WebView>()
            fun walk(v: android.view.View) {
                if (v is WebView) found.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(host.activity.window.decorView)
            return found
        }
        assertTrue("web page opened", host.waitUntil(30) { webViews().any { it.isShown && shadowOf(it).lastLoadedUrl == kunye } })

        host.activity.onBackPressed()
        host.run(2000)
        host.drawerRow("Abonelik")
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The started intent's data is the row's full server address, with its
        // launchexternally=true query kept.
        assertEquals(host.server.root + "/web/abonelik?launchexternally=true", started.dataString)
        host.stop()
    }
}
