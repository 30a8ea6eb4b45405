/*
 * Launches with home_page_url set to site-two.example. It checks that the toolbar's barTvButonu is
 * visible and that a click on it starts an ACTION_VIEW intent for the /canli path.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar's live-TV button of site-two.example opens the config's live stream link. */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    @Test
    fun liveTv() {
        val host = AppHost(mapOf("home_page_url" to "site-two.example")).startToFeed()
        val button = host.activity.findViewById<View>(R.id.barTvButonu)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected link is built from the test server's root, so it follows whatever address
        // that server uses.
        assertEquals(host.server.root + "/canli", started.dataString)
        host.stop()
    }
}
