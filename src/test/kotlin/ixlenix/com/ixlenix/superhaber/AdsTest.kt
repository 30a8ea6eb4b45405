/*
 * Runs the whole app through AppHost with ad unit ids written into the server's config, then
 * checks three things in order. First the banner area, then the native ad cells met while
 * scrolling, then the interstitial counter and requests across four open-and-back rounds.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * Ads through the stand-in, which never has one to give: the banner under the screen and the
 * feed's native ad cells stay hidden, and the interstitial is asked for at the first closed
 * detail and tried at every third, not shown while none has loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {
    @Test
    fun adsStayHiddenAndInterstitialIsPaced() {
        val host = AppHost()
        // The last key gets 3. The counts asserted at the end are what the app yields with that
        // value.
        host.server.data.getJSONObject("config").put("admobAppId", "uygulama-1").put("admobBannerId", "afis-1")
            .put("admobGeçişReklamıId", "gecis-1").put("kaçKereGeriTuşunaBasmadaBirReklamGösterilsin", 3)
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val activity = host.activity

        val banner = activity.findViewById<RelativeLayout>(R.id.adView)
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is AdView)
        // Zero height: the ad view is attached, but nothing takes room on screen.
        assertEquals(0, banner.height)

        val list = host.feedList()!!
        val adCells = ArrayList<View>()
        // Both ad cells sit in this range. A cell stays attached over several scroll steps, so
        // cells already found are skipped.
        for (position in 14..18) {
            list.scrollToPosition(position)
            host.run(500)
            for (i in 0 until list.childCount) list.getChildAt(i).let { cell ->
                if ((cell.findViewById<View>(R.id.publisherAdFrame) ?: cell.findViewById<View>(R.id.reklamViewCard)) != null && cell !in adCells) adCells.add(cell)
            }
        }
        assertEquals(2, adCells.size)
        // A hidden ad cell may be shrunk to 1 px rather than removed, so a cell passes if it is
        // not shown or is at most 1 px tall.
        for (cell in adCells) assertFalse(cell.isShown && cell.height > 1)

        list.scrollToPosition(0)
        host.run(1000)
        // Counts log lines, so it tells how many requests for this unit came back empty. It is
        // read again after the loop.
        val interstitialAsked = { ShadowLog.getLogsForTag("Ads").count { it.msg.contains("no interstitial for unit gecis-1") } }
        assertEquals(1, interstitialAsked())
        val shadowActivity = shadowOf(activity)
        // Cleared so the final check sees only activities started during the four rounds.
        shadowActivity.clearNextStartedActivities()
        val counts = ArrayList<Int>()
        for (time in 1..4) {
            val feed = host.feedList()!!
            // The feed is looked up again each round, and the tap goes to the first cell showing
            // this headline.
            host.tap((0 until feed.childCount).map { feed.getChildAt(it) }.first { "Kış lastiği uygulaması başladı" in host.shownTexts(it) })
            assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
            host.run(500)
            activity.onBackPressed()
            // Both flags must be false, so each round starts again from the feed.
            assertTrue(host.waitUntil(30) { !DetayYöneticisi.detaylarAçık && !DetayYöneticisi.detaylarAçıkBeklemesiz })
            host.run(500)
            counts.add(MainActivity.geçişReklamıSayacı)
        }
        // The counter reads 1 after the first close and 2 after each later one.
        assertEquals(listOf(1, 2, 2, 2), counts)
        assertEquals(2, interstitialAsked())
        assertEquals(null, shadowActivity.nextStartedActivity)
        host.stop()
    }
}
