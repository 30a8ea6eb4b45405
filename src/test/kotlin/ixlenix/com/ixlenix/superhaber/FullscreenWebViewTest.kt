/*
 * Builds FullscreenWebViewActivity straight from an intent that carries a "link" extra, with no
 * AppHost or feed behind it. It then checks, through the Robolectric shadow, that the WebView was
 * given exactly that link and that the back button finishes the activity.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.view.View
import android.webkit.WebView
import ixlenix.com.superhaber.FullscreenWebViewActivity
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FullscreenWebViewActivity shows the link it is given and closes with its back button. */
@RunWith(RobolectricTestRunner::class)
class FullscreenWebViewTest {
    @Test
    fun showsItsLinkAndClosesWithBack() {
        val link = NewsServer().root + "/web/kurumsal"
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenWebViewActivity::class.java).putExtra("link", link)
        val activity = Robolectric.buildActivity(FullscreenWebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl records the URL handed to loadUrl, so this holds without the page having
        // to load.
        assertEquals(link, shadowOf(activity.findViewById<WebView>(R.id.fullWebView)).lastLoadedUrl)
        assertTrue(activity.findViewById<View>(R.id.fullWebView).isShown)
        activity.findViewById<View>(R.id.fullWebViewBackButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
