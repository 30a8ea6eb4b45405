/*
 * Opens Galeri's second tab and taps the "Maç özeti" card to open its detail. It waits for the
 * embed HTML to reach that page's DetayWebView. Next it turns the detail pager one page on, where
 * the direct video link must reach ExoFuncLib.videoUrl, with the web view gone and the player
 * layout shown. A click on the player's last child must turn ExoFuncLib.isPlaying from false to
 * true.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.salihbalkan.exoplayerproject.ExoFuncLib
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
 * Videos: post 501's embed is written into the video's web view; post 502's direct link plays
 * in the player (the stand-in), whose button plays and pauses it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDetailTest {
    @Test
    fun embeddedAndDirectVideos() {
        val host = AppHost().startToFeed()
        host.run(2000)
        val activity = host.activity
        // Looked up once before any detail is open, then used after the first detail opens to turn
        // to the next post.
        val pager = activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        host.drawerRow("Galeri")
        assertTrue(host.waitUntil(60) { host.shownText("Yılın fotoğrafları") != null })
        // Item 1 of Galeri's pager is the video tab holding both video posts' cards.
        activity.currentViewPager!!.setCurrentItem(1, false)
        assertTrue(host.waitUntil(60) { host.shownText("Maç özeti") != null })
        host.run(1000)

        host.tap(host.card("Maç özeti")!!)
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        val embedView = { host.detailPage()?.findViewById<DetayWebView>(R.id.postType2VideoWebView) }
        assertTrue(host.waitUntil(60) {
            // return@waitUntil false ends this try while no page or web view exists yet; otherwise
            // the last HTML loaded with a base URL must contain the iframe.
            shadowOf(embedView() ?: return@waitUntil false).lastLoadDataWithBaseURL?.data?.contains("<iframe src=\"about:blank\"></iframe>") == true })
        assertEquals("Maç özeti", host.detailPage()!!.findViewById<TextView>(R.id.postType2TitleView).text.toString())
        assertEquals(View.VISIBLE, embedView()!!.visibility)

        // Without animation the next page becomes current at once, so its player setup starts
        // within the wait below.
        pager.setCurrentItem(pager.currentItem + 1, false)
        val video = host.server.root + "/video/502.mp4"
        assertTrue(host.waitUntil(60) { ExoFuncLib.videoUrl == video })
        val page = host.detailPage()!!
        assertEquals("Haftanın videosu", page.findViewById<TextView>(R.id.postType2TitleView).text.toString())
        val player = page.findViewById<ViewGroup>(R.id.smallVideoLayout)
        assertTrue(player.isShown)
        assertEquals(View.GONE, page.findViewById<View>(R.id.postType2VideoWebView).visibility)
        assertFalse(ExoFuncLib.isPlaying)
        // The layout's last child is taken as the play button; a single click must start playback.
        player.getChildAt(player.childCount - 1).performClick()
        assertTrue(ExoFuncLib.isPlaying)
        host.stop()
    }
}
