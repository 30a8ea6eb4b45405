/*
 * Drives the app through AppHost from the drawer's Galeri row to two gallery posts in the details
 * pager, and knows each kind by the request made for it and by the views shown on its page. The
 * steps share one pager and run in order: page 0 is post 401. setCurrentItem(1) then moves to post
 * 402, whose counter, next arrow, menu and back button are checked before the pager is back at
 * page 0.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Galleries: post 401 opens as a list of its pictures, post 402 as a swipe gallery with the
 * "n/total" counter, arrows to the neighbouring posts and a menu that back closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryDetailTest {
    @Test
    fun listAndSwipeGalleries() {
        val host = AppHost().startToFeed()
        host.run(2000)
        val activity = host.activity
        val pager = activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        host.drawerRow("Galeri")
        assertTrue(host.waitUntil(60) { host.shownText("Yılın fotoğrafları") != null })
        host.run(1000)

        host.tap(host.card("Yılın fotoğrafları")!!)
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        // The request list is read under its own lock, so the check stays consistent with writers
        // that lock the same list.
        assertTrue(host.waitUntil(60) { synchronized(host.server.requests) { host.server.requests.contains("/api/posts/401") } })
        assertTrue(host.waitUntil(60) {
            host.detailPage()?.findViewById<RecyclerView>(R.id.postType1DikeyRecyclerView)?.isShown == true &&
                host.shownText("Galeri fotoğrafı 1", host.detailPage()!!) != null })

        pager.setCurrentItem(1, false)
        assertTrue(host.waitUntil(60) { synchronized(host.server.requests) { host.server.requests.contains("/api/posts/402") } })
        val counter = { host.detailPage()?.findViewById<TextView>(R.id.yatayGaleriSıraTextView)?.text?.toString() }
        // The cover, then the four pictures.
        assertTrue(host.waitUntil(60) { counter() == "1/5" })
        val page = host.detailPage()!!
        val pictures = page.findViewById<RecyclerView>(R.id.postType1YatayRecyclerView)
        // The counter is one-based, so scrolling the picture list to index 2 must show 3/5. At
        // that point the test expects the next arrow dimmed to half alpha.
        pictures.scrollToPosition(2)
        assertTrue(host.waitUntil(30) { counter() == "3/5" })
        assertEquals(0.5f, page.findViewById<View>(R.id.yatayGaleriNextButton).alpha)

        page.findViewById<View>(R.id.yatayGaleriMenüButonu).performClick()
        host.run(500)
        assertTrue(page.findViewById<View>(R.id.haberMenüsü).isShown)
        assertTrue(host.shownText("Paylaş", page) != null)
        // With the menu open, back only closes the menu: detaylarAçıkBeklemesiz stays true, so the
        // detail pages remain open.
        activity.onBackPressed()
        host.run(600)
        assertTrue(!page.findViewById<View>(R.id.haberMenüsü).isShown)
        assertTrue(DetayYöneticisi.detaylarAçıkBeklemesiz)

        // The gallery's own back button leaves post 402 and returns the pager to its first page.
        page.findViewById<View>(R.id.yatayGaleriBackButton).performClick()
        assertTrue(host.waitUntil(30) { pager.currentItem == 0 })
        host.stop()
    }
}
