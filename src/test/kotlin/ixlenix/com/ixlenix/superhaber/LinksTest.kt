/*
 * Opens the feed post "Kış lastiği uygulaması başladı" and moves the detail pager three pages on,
 * to post 105. It then calls that page's WebView client directly with four URLs, as a tap inside
 * the page would. The first three URLs each start an intent. The site's own article link starts
 * nothing and instead moves the pager to page 4.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.widget.TextView
import ixlenix.com.superhaber.DetayWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The links inside a post (post 105): a WebView asks its client about each tapped link, as done
 * here. tel: dials, mailto: writes a mail, a link to an article of the site opens it in the app and
 * any other link goes to the browser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinksTest {
    @Test
    fun linksInsideAPost() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val pager = host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        fun title() = host.detailPage()?.findViewById<TextView>(R.id.postType0TitleView)?.text?.toString()
        val list = host.feedList()!!
        host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Kış lastiği uygulaması başladı" in host.shownTexts(it) })
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        // Post 105 lies three pages after the tapped post. Passing false for smoothScroll makes
        // the pager jump there at once.
        pager.setCurrentItem(pager.currentItem + 3, false)
        assertTrue(host.waitUntil(60) { title() == "Okullarda yarıyıl tatili tarihi" })
        // The detail asks for post 105 with a height query parameter, so only the prefix is
        // matched.
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/posts/105?height=") } })
        host.run(1000)

        val webView = host.detailPage()!!.findViewById<DetayWebView>(R.id.postType0WebView)
        val client = shadowOf(webView).webViewClient
        val shadowActivity = shadowOf(host.activity)
        // Clearing drops intents started earlier, so each nextStartedActivity read below belongs
        // to the URL handled just before it.
        shadowActivity.clearNextStartedActivities()

        // A true return means the client handled the URL itself and the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4440000"))
        val dial = shadowActivity.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4440000", dial.dataString)

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:okur@news.example"))
        val mail = shadowActivity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:okur@news.example", mail.dataString)

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/dis"))
        val browser = shadowActivity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/dis", browser.dataString)

        // A news.example article link opens inside the app: the title must become post 102's, the
        // pager must be at page 4, and no intent may be started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example/gundem/haber-102"))
        assertTrue(host.waitUntil(60) { title() == "Kış lastiği uygulaması başladı" })
        assertEquals(4, pager.currentItem)
        assertEquals(null, shadowActivity.nextStartedActivity)
        // detaylarAçıkBeklemesiz still true shows that the detail pages stayed open through the
        // jump.
        assertTrue(DetayYöneticisi.detaylarAçıkBeklemesiz)
        host.stop()
    }
}
