/*
 * Launches the app with bar_in_details on and taps the feed card of one post to open its detail.
 * It then presses the top bar's share icon and the detail page's own "Paylaş" button. Each press
 * must start a chooser that wraps a SEND intent whose extra text is the post's web link. One
 * helper reads back the started intents, and it is called once per share.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Sharing a post: the share icon of the top bar (shown in details when the bar stays there) and
 * the detail's own share buttons send the post's web link to the share sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    @Test
    fun shareFromBarAndDetail() {
        // bar_in_details set to true is what the barPaylaş isShown check below depends on.
        val host = AppHost(mapOf("bar_in_details" to true)).launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        val list = host.feedList()!!
        // Picks the first laid-out child of the list whose texts include the title; first throws
        // if no child on screen shows it.
        host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Kış lastiği uygulaması başladı" in host.shownTexts(it) })
        // Waits for the detail flag and also for the title view to carry the tapped title, so the
        // checks below see this post's page and not a neighbour's.
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık &&
            host.detailPage()?.findViewById<TextView>(R.id.postType0TitleView)?.text?.toString() == "Kış lastiği uygulaması başladı" })
        host.run(1000)
        val shadowActivity = shadowOf(host.activity)
        // Clearing the recorded intents makes the first read below return the bar share's chooser,
        // not something started earlier.
        shadowActivity.clearNextStartedActivities()
        fun sharedLink(): String? {
            // nextStartedActivity takes one intent per call, so each share is checked against its
            // own chooser; null fails the equality that follows.
            val chooser = shadowActivity.nextStartedActivity ?: return null
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            return send.getStringExtra(Intent.EXTRA_TEXT)
        }

        val barShare = host.activity.findViewById<ImageView>(R.id.barPaylaş)
        assertTrue(barShare.isShown)
        assertTrue(barShare.performClick())
        assertEquals("https://news.example/gundem/haber-102", sharedLink())

        val shareBar = host.detailPage()!!.findViewById<LinearLayout>(R.id.postType0ShareLinearLayout)
        assertTrue(shareBar.isShown)
        host.shownText("Paylaş", shareBar)!!.performClick()
        assertEquals("https://news.example/gundem/haber-102", sharedLink())
        host.stop()
    }
}
