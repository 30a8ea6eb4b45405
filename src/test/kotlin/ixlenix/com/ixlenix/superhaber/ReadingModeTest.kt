package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView
import ixlenix.com.superhaber.DetayWebView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Reading mode, kept for one site: a web-page post with a clean-content link gets the bar's
 * reading-mode icon once the clean text has come; the icon swaps the page for the clean text and
 * back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingModeTest {
    @Test
    fun readingModeTogglesCleanText() {
        val host = AppHost(mapOf("home_page_url" to "gazeteoku.com", "bar_in_details" to true))
        val data = host.server.data
        val root = host.server.root
        // The site's side menu opens its third group, which lists agencies.
        data.getJSONArray("categories").getJSONObject(2).put("items", JSONArray().put(JSONObject().put("id", "ajans-1")
            .put("title", "Ajans 1").put("logo", "$root/img/ajans-1.png")
            .put("tabs", JSONArray().put(JSONObject().put("title", "Ajans 1").put("post_type", 0).put("site", "s1")))))
        // The web-page post 701 has a clean text and is the feed's single headline; a second web
        // page with a clean text, 702, follows it in the headline's detail pages.
        val web = host.post("701").put("clean_content_link", "$root/api/posts/701/clean-content")
        data.getJSONArray("posts").put(JSONObject(web.toString().replace("701", "702")).put("title", "Künye sayfası"))
        data.getJSONObject("components").put("tekli", JSONArray().put("701").put("702"))
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        host.tap(host.card("Kurumsal sayfa")!!)
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })

        val icon = host.activity.findViewById<ImageView>(R.id.okuma_modu_iconu)
        assertTrue(host.waitUntil(60) { host.server.requests.contains("/api/posts/701/clean-content") })
        assertTrue(host.waitUntil(60) { icon.isShown && icon.alpha == 1f && icon.hasOnClickListeners() })
        val page = host.detailPage()!!
        val clean = page.findViewById<DetayWebView>(R.id.okuma_modu_webview)
        val normal = page.findViewById<DetayWebView>(R.id.postType0WebView)
        assertEquals("$root/web/kurumsal", shadowOf(normal).lastLoadedUrl)

        icon.performClick()
        host.run(1000)
        assertEquals(View.VISIBLE, clean.visibility)
        assertEquals(View.GONE, normal.visibility)
        assertTrue((shadowOf(clean).lastLoadData?.data ?: shadowOf(clean).lastLoadDataWithBaseURL.data).contains("<h1>Kurumsal sayfa</h1>"))

        icon.performClick()
        host.run(1000)
        assertEquals(View.GONE, clean.visibility)
        assertEquals(View.VISIBLE, normal.visibility)

        // Reading mode on for this page, then on the next page the icon turns that page's on.
        icon.performClick()
        host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setCurrentItem(1, false)
        host.run(1000)
        icon.performClick()
        host.run(1000)
        val next = host.detailPage()!!
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.okuma_modu_webview).visibility)
        assertEquals(View.GONE, next.findViewById<View>(R.id.postType0WebView).visibility)
        host.stop()
    }
}
