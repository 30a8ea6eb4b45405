/*
 * Starts the app with a VIEW intent for an article link and checks that the detail pager shows
 * that article after fetching it from the API. It then hands a link to another host to the running
 * activity through a pause, a new intent and a resume, and checks that this link is passed on to a
 * browser activity.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link to one of the site's articles opens that article; any other link goes to the browser. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun articleLinkOpensItOtherLinkGoesToBrowser() {
        val host = AppHost().launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/ekonomi/haber-301")))
        assertTrue("article body shown", host.waitUntil(60) { host.detailBody().contains("Ekonomi haberi 301 haberinin metni.") })
        assertTrue(host.server.requests.any { it.startsWith("/api/posts/301?height=") })
        assertTrue(host.activity.findViewById<View>(R.id.detaylarViewPager).isShown)

        val other = Uri.parse("https://elsewhere.example/sayfa")
        // The second link reaches an activity that is already running, so it arrives through
        // newIntent, with pause and resume around it.
        host.controller.pause().newIntent(Intent(Intent.ACTION_VIEW, other)).resume()
        host.run(500)
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(other, started.data)
        assertTrue(started.selector.hasCategory(Intent.CATEGORY_APP_BROWSER))
        host.stop()
    }
}
