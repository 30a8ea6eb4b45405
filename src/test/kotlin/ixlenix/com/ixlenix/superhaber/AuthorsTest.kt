package ixlenix.com.ixlenix.superhaber

import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ixlenix.com.superhaber.TinyDB
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Authors on gazeteoku.com, the site whose branch keeps favourite authors: the author search
 * drawer filtering as one types, starring an author, an author's page from the search, the
 * "Favori Yazarlar" tab listing the starred author's columns, and the author tapped in a detail.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorsTest {
    private val host = AppHost(mapOf("home_page_url" to "gazeteoku.com"))

    private fun feedShows(vararg titles: String) =
        host.waitUntil(30) { host.tabFeedTexts().containsAll(titles.toList()) }

    @Test
    fun authors() {
        // This site names the column's source beside its author; Ayşe Yılmaz's columns are the newest.
        val posts = host.server.data.getJSONArray("posts")
        for (i in 0 until posts.length()) {
            val post = posts.getJSONObject(i)
            post.optJSONObject("author")?.put("source", "Haberler")
            if (post.getString("id") in listOf("601", "603")) post.put("sort_date", "2027-01-0" + post.getString("id").last())
        }
        host.server.data.getJSONArray("categories").getJSONObject(0).getJSONArray("tabs").put(JSONObject().put("title", "Favori Yazarlar"))
        // A news post drawn as a column (design 3), a column dated without a time and a column of another design.
        host.post("101").getJSONObject("post_type").put("design", 3)
        host.post("601").put("published_at", "11.12.2026")
        host.post("603").getJSONObject("post_type").put("design", 0)
        host.gazeteokuMenu()
        host.startToFeed()

        // Down the latest news and back, the post drawn as a column keeps the author card and the others theirs.
        host.clickText("Son Haberler")
        assertTrue(host.waitUntil(30) { (host.currentFeed()?.adapter?.itemCount ?: 0) > 10 })
        val count = host.currentFeed()!!.adapter!!.itemCount
        for (position in (0 until count) + (count - 1 downTo 0)) {
            val cell = host.cell(position)
            if (position % 3 == 0) assertEquals("cell $position", position == 0, cell.findViewById<View>(R.id.yazarHaberiHaberBaşlığı) != null)
        }
        host.clickText("Manşet")
        // The home tab's authors slider draws this site's author cards.
        host.await("Ayşe Yılmaz") { host.cell(11) }

        // The author search drawer (the end drawer) lists every author and filters as one types.
        val drawerLayout = host.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.openDrawer(Gravity.END, false)
        val search = { host.activity.findViewById<View>(R.id.yazar_arama_recycler) }
        host.await("Ayşe Yılmaz", search)
        host.await("Mehmet Demir", search)
        host.activity.findViewById<EditText>(R.id.yazar_arama_edittext).setText("meh")
        assertTrue(host.waitUntil(5) { host.shownText("Ayşe Yılmaz", search()) == null })
        host.await("Mehmet Demir", search)
        host.activity.findViewById<EditText>(R.id.yazar_arama_edittext).setText("AYŞE")
        val row = { host.await("Ayşe Yılmaz", search).parent.parent as View }
        assertTrue(host.waitUntil(5) { host.shownText("Mehmet Demir", search()) == null })

        // The star keeps her as a favourite; the row opens her page.
        row().findViewById<View>(R.id.ara_favori_yazar_ikon).performClick()
        assertEquals(listOf("a1"), TinyDB(host.activity).getListString("beğenilmiş_yazarlar"))
        host.clickText("Ayşe Yılmaz", search())
        drawerLayout.closeDrawer(Gravity.END, false)
        assertTrue(feedShows("Ayşe Yılmaz yazdı: köşe yazısı 601", "Ayşe Yılmaz yazdı: köşe yazısı 603", "11.12.2026"))
        assertTrue(host.server.requests.any { it.startsWith("/api/posts?author_id=a1") })
        assertEquals("Ayşe Yılmaz", host.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text.toString())

        // Back home, the favourite authors' tab lists only her columns.
        host.activity.onBackPressed()
        host.run(2000)
        host.clickText("Favori Yazarlar")
        assertTrue(feedShows("Ayşe Yılmaz yazdı: köşe yazısı 601", "Ayşe Yılmaz yazdı: köşe yazısı 603"))
        assertTrue(host.tabFeedTexts().none { it.startsWith("Mehmet Demir") || it.startsWith("Gündemden") })
        // Only the design 3 column has the favourite star.
        assertTrue(host.card("Ayşe Yılmaz yazdı: köşe yazısı 603")!!.findViewById<View>(R.id.favori_yazar_ikon).visibility != View.VISIBLE)

        // Her column's detail: tapping her name opens her page again.
        val before = host.server.requests.count { it.startsWith("/api/posts?author_id=a1&") }
        val pager = host.activity.currentViewPager!!
        host.clickText("Ayşe Yılmaz yazdı: köşe yazısı 601", pager.findViewWithTag(pager.currentItem))
        val page = host.detailPage("Ayşe Yılmaz yazdı: köşe yazısı 601")
        host.await("Ayşe Yılmaz") { page }
        page.findViewById<View>(R.id.yazarTextPT0).performClick()
        assertTrue(host.waitUntil(20) { host.server.requests.count { it.startsWith("/api/posts?author_id=a1&") } > before })
        assertEquals(-2, host.activity.mevcutSolKategoriNumarası)
        host.stop()
    }
}
