package ixlenix.com.ixlenix.superhaber

import android.view.View
import ixlenix.com.superhaber.DetayWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A web page (a menu row that is a link) opens in a detail: its links stay inside the page, and
 * the page's own back button walks back through it, then closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageDetailTest {
    @Test
    fun webPageWithItsBackButton() {
        val host = AppHost().startToFeed()
        host.run(2000)
        val activity = host.activity
        host.drawerRow("Künye")
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        host.run(1000)

        val page = host.detailPage()!!
        val webView = page.findViewById<DetayWebView>(R.id.postType0WebView)
        val kunye = host.server.root + "/web/kunye"
        assertEquals(kunye, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, webView.visibility)
        val backButton = page.findViewById<View>(R.id.postType99BackButton)
        assertTrue(backButton.isShown)

        // Robolectric's WebView loads nothing and keeps no history: the host does it for it.
        val inside = host.server.root + "/web/iletisim"
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, inside))
        webView.loadUrl(inside)
        shadowOf(webView).pushEntryToHistory(kunye)
        shadowOf(webView).pushEntryToHistory(inside)
        shadowOf(webView).webViewClient.onPageFinished(webView, inside)
        assertEquals(inside, activity.mevcutYönlendirmeLinki)

        backButton.performClick()
        host.run(600)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(DetayYöneticisi.detaylarAçıkBeklemesiz)
        shadowOf(webView).setCanGoBack(false)
        backButton.performClick()
        assertTrue(host.waitUntil(30) { !DetayYöneticisi.detaylarAçıkBeklemesiz && !DetayYöneticisi.detaylarAçık })
        host.stop()
    }
}
