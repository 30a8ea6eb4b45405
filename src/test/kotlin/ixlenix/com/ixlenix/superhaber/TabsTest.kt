package ixlenix.com.ixlenix.superhaber

import android.graphics.drawable.BitmapDrawable
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * J3: a tab button and a swipe of the pager each bring their tab's feed and mark their tab; a
 * page change reloads each card's own picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabsTest {
    @Test
    fun tabButtonAndSwipeChangeTheFeed() {
        val host = AppHost()
        // Galeri's video tab shows paired cards above its two posts.
        host.server.data.getJSONArray("categories").getJSONObject(3).getJSONArray("tabs").getJSONObject(1)
            .put("components", JSONArray("[{\"type\": \"half-slider\", \"id\": \"ikili\", \"location\": 0}]"))
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        val pager = host.activity.findViewById<ViewPager>(R.id.swipeableSekmelerViewPager)
        val buttons = host.activity.findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout)
        fun marked(i: Int) = buttons.getChildAt(i).findViewById<View>(R.id.işaretleyiciView).visibility == View.VISIBLE

        // "Son Haberler" leaves out the headline posts (not_in_sortings=manset) and has no components.
        host.clickText("Son Haberler")
        host.run(1000)
        assertEquals(1, pager.currentItem)
        assertTrue(marked(1) && !marked(0))
        assertTrue("Son Haberler feed: ${host.feedTexts()}", host.waitUntil(30) { "Meclis yeni yasayı kabul etti" in host.feedTexts() })
        assertFalse("DOLAR" in host.feedTexts())
        assertTrue(host.server.requests.any { it.contains("not_in_sortings=manset") })

        pager.setCurrentItem(0, true)
        host.run(1500)
        assertEquals(0, host.activity.mevcutSekmeNumarası)
        assertTrue(marked(0) && !marked(1))
        assertTrue("Manşet feed: ${host.feedTexts()}", host.waitUntil(30) { "DOLAR" in host.feedTexts() })

        // Turning to the video tab, each card keeps its picture (the colour of its image) and the swipe flag is raised.
        host.drawerRow("Galeri")
        val galeri = host.activity.currentViewPager!!
        fun pictures() = galeri.findViewWithTag<RecyclerView>(1)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .filter { it.findViewById<View>(R.id.titleViewCard) != null }
            .associate { it.findViewById<TextView>(R.id.titleViewCard).text.toString() to (it.findViewById<ImageView>(R.id.önizlemeResimViewCard).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) }
        assertTrue("video tab: ${pictures()}", host.waitUntil(30) { pictures().size == 3 && null !in pictures().values })
        val before = pictures()
        galeri.setCurrentItem(1, false)
        val swipeFlag = host.activity.justSwipedPage
        host.run(2000)
        assertEquals(before, pictures())
        assertTrue(swipeFlag)
        host.stop()
    }

    /**
     * site-three.example reloads tab 1 (its favourite authors) each time one enters it, into that
     * tab's own list, also after another category's tabs had the pager.
     */
    @Test
    fun siteThreeReloadsTabOneIntoItsOwnList() {
        val host = AppHost(mapOf("home_page_url" to "site-three.example"))
        // A third tab, so that tab 1's list is not the last one made.
        host.server.data.getJSONArray("categories").getJSONObject(0).getJSONArray("tabs").put(JSONObject().put("title", "Spor").put("category", "spor"))
        host.startToFeed()
        fun entersTabOne(tabs: Pair<String, String>, post: String, title: String) {
            host.post(post).put("title", title).put("short_title", title)
            host.clickText(tabs.first)
            host.clickText(tabs.second)
            assertTrue("tab 1: ${host.feedTexts()}", host.waitUntil(30) { title in host.feedTexts() })
        }
        entersTabOne("Manşet" to "Son Haberler", "101", "Meclis yeni yasayı ikinci kez görüştü")
        host.drawerRow("Ekonomi")
        entersTabOne("Ekonomi" to "Piyasalar", "301", "Piyasalarda yeni hafta")
        host.stop()
    }
}
