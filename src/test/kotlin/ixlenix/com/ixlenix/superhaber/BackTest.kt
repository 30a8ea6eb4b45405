package ixlenix.com.ixlenix.superhaber

import android.support.v4.view.GravityCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import ixlenix.com.superhaber.DetayWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.security.Permission

/**
 * Back closes what is open, one thing a press, in onBackPressed's order: the drawer; in a detail
 * its comments panel, then the detail; in a web page its own history, then the page; an author's
 * page goes to the authors category, that to the first category, and there back leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackTest {
    @Test
    fun backClosesInOrderThenLeaves() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val activity = host.activity
        val drawer = activity.findViewById<MyDrawerLayout>(R.id.drawer_layout)
        val pager = activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        fun back() { activity.onBackPressed(); host.runDrawn(600) }
        fun detailOpen() = DetayYöneticisi.detaylarAçıkBeklemesiz
        fun title() = host.detailPage()?.findViewById<TextView>(R.id.postType0TitleView)?.text?.toString()
        fun openDrawer() { drawer.openDrawer(GravityCompat.START); host.runDrawn(600); assertTrue(drawer.isDrawerOpen(GravityCompat.START)) }

        openDrawer()
        back()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(0, activity.mevcutSolKategoriNumarası)

        // A detail with its comments panel open.
        val list = host.feedList()!!
        host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Kış lastiği uygulaması başladı" in host.shownTexts(it) })
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        pager.setCurrentItem(pager.currentItem - 1, false)
        assertTrue(host.waitUntil(60) { title() == "Meclis yeni yasayı kabul etti" && host.shownText("Tüm yorumları göster (3)") != null })
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/comments?post_id=101") } })
        host.run(1000)
        host.shownText("Tüm yorumları göster (3)")!!.performClick()
        host.run(600)
        val comments = activity.findViewById<RecyclerView>(R.id.yorumlarRecyclerView)
        assertTrue(comments.isShown)
        back()
        assertFalse(comments.isShown)
        assertTrue(detailOpen())
        back()
        assertTrue(host.waitUntil(30) { !detailOpen() && !DetayYöneticisi.detaylarAçık })

        // A web page (a menu row that is a link), moved inside to another page.
        openDrawer()
        host.clickText("Künye")
        host.runDrawn(600)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        host.run(1000)
        val webView = host.detailPage()!!.findViewById<DetayWebView>(R.id.postType0WebView)
        val page = host.server.root + "/web/kunye"
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val inside = host.server.root + "/web/iletisim"
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, inside))
        // Robolectric's WebView loads nothing and keeps no history of its own: the host keeps it.
        webView.loadUrl(inside)
        shadowOf(webView).pushEntryToHistory(page)
        shadowOf(webView).pushEntryToHistory(inside)
        back()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(detailOpen())
        shadowOf(webView).setCanGoBack(false)
        back()
        assertTrue(host.waitUntil(30) { !detailOpen() && !DetayYöneticisi.detaylarAçık })

        // An author's page, reached from an author's post of the authors category.
        openDrawer()
        host.clickText("Yazarlar")
        host.runDrawn(600)
        val authors = KategoriMenüsüDüzenleyici.kategoriler.indexOfFirst { it.id == "authors" }
        assertTrue(host.waitUntil(60) { activity.mevcutSolKategoriNumarası == authors && host.shownText("Ayşe Yılmaz yazdı: köşe yazısı 601") != null })
        host.run(1000)
        host.tap(host.card("Ayşe Yılmaz yazdı: köşe yazısı 601")!!)
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        host.run(1000)
        host.detailPage()!!.findViewById<View>(R.id.postType3hepsiniGösterÜst).performClick()
        assertTrue(host.waitUntil(60) { activity.mevcutSolKategoriNumarası == -2 && !detailOpen() })
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.contains("author_id=a1") } })
        back()
        assertEquals(authors, activity.mevcutSolKategoriNumarası)
        back()
        assertEquals(0, activity.mevcutSolKategoriNumarası)

        // On the first category with nothing open, back finishes the activity and ends the process.
        val exit = SecurityException("System.exit")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { throw exit }
        })
        try {
            activity.onBackPressed()
            throw AssertionError("back did not leave")
        } catch (e: SecurityException) {
            assertTrue(e === exit)
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(activity.isFinishing)
        host.stop()
    }
}
