package ixlenix.com.ixlenix.superhaber

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J4: the first tab's components, each at its location in the list (data.json: slider 0, currencies 1,
 * headline 3, half-slider 5, four-box 7, title 9, authors 11, newspapers 13, ads 15 and 17,
 * thin-slider 19, square-half-slider 21), between the tab's own posts; one of them has a category
 * without a colour.
 */
@RunWith(RobolectricTestRunner::class)
class FeedComponentsTest {
    @Test
    fun everyComponentShowsItsPostsAndAdsStayHidden() {
        val host = AppHost()
        host.post("108").getJSONObject("category").put("color", JSONObject.NULL)
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val list = host.currentFeed()!!
        val cells = HashMap<Int, List<String>>()
        val heights = HashMap<Int, Int>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            host.run(300)
            val cell = list.layoutManager!!.findViewByPosition(position) ?: continue
            cells[position] = host.shownTexts(cell)
            heights[position] = if (cell.isShown) cell.height else 0
        }
        fun shows(position: Int, vararg texts: String) =
            assertTrue("cell $position shows ${texts.toList()}: ${cells[position]}", cells[position]?.containsAll(texts.toList()) == true)
        shows(0, "Meclis yeni yasayı kabul etti")
        shows(1, "DOLAR", "34,95", "0,12", "EURO", "ALTIN")
        shows(3, "Gündemden haber 106")
        shows(5, "Gündemden haber 107", "Gündemden haber 108")
        shows(7, "Gündemden haber 111", "Gündemden haber 112", "Spor haberi 204", "Spor haberi 205")
        shows(9, "Öne Çıkanlar")
        shows(11, "Ayşe Yılmaz")
        shows(13, "Gazete 1")
        shows(19, "Spor haberi 201")
        shows(21, "Ekonomi haberi 301", "Ekonomi haberi 302")
        for (ad in listOf(15, 17)) assertTrue("ad cell $ad hidden: ${heights[ad]} ${cells[ad]}", (heights[ad] ?: 0) == 0)
        // The tab's own posts fill the cells between.
        shows(2, "Meclis yeni yasayı kabul etti")
        shows(16, "Gündemden haber 108", "GÜNDEM")
        host.stop()
    }

    /** A currency or newspapers service that answers with no list, or fails, still lets the tab show and its refresh end. */
    @Test
    fun servicesWithNoListOrFailingLeaveTheTabShown() {
        val host = AppHost()
        host.server.data.put("currencies", "yok").remove("newspapers")
        host.startToFeed()
        assertTrue("Meclis yeni yasayı kabul etti" in host.feedTexts())
        val refresh = host.currentFeed()!!.parent as SwipeRefreshLayout
        host.server.data.put("newspapers", "yok").remove("currencies")
        refresh.isRefreshing = true
        host.refresh(refresh)
        assertTrue(host.waitUntil(30) { !refresh.isRefreshing })
        assertTrue(host.waitUntil(30) { "Meclis yeni yasayı kabul etti" in host.feedTexts() })
        host.stop()
    }
}
