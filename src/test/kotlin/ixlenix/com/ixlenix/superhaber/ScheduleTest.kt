package ixlenix.com.ixlenix.superhaber

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast schedule of the tab-less "programlar" category (drawer row "Yayın Akışı"): its
 * rows, a row opening that programme as a detail, and back hiding the schedule.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private val host = AppHost()

    @Test
    fun schedule() {
        host.startToFeed()
        val schedule = { host.activity.findViewById<View>(R.id.yayinAkisiLayout) }

        host.drawerRow("Yayın Akışı")
        host.await("Ana Haber", schedule)
        host.await("Pazartesi - 19:00", schedule)
        assertTrue(host.server.requests.any { it.startsWith("/api/broadcast-schedule") })

        host.clickText("Ana Haber", schedule())
        host.await("Günün özeti") { host.activity.findViewById(R.id.detaylarViewPager) }

        host.activity.onBackPressed()
        host.run(1500)
        // The first back closes the programme's detail; the schedule stays.
        assertFalse(DetayYöneticisi.detaylarAçıkBeklemesiz)
        assertEquals(View.VISIBLE, schedule().visibility)
        host.activity.onBackPressed()
        assertTrue(host.waitUntil(5) { schedule().visibility == View.GONE })
        host.stop()
    }
}
