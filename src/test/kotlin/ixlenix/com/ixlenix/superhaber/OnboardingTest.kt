/*
 * Launches with infoScreensShown false so the onboarding layer shows, then moves through its pages
 * by scrolling the InfoScrollView one width at a time. Back on the first page only brings a swipe
 * hint toast and leaves the layer shown. Reaching the third page hides the layer and stores
 * infoScreensShown as true. A second MainActivity built afterwards starts with the layer gone.
 */
package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import ixlenix.com.superhaber.InfoScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The onboarding pages show at the first start, page by page, and not at the next start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun pagesShowOncePageByPage() {
        val host = AppHost(mapOf("infoScreensShown" to false)).launch()
        val info = host.activity.findViewById<ConstraintLayout>(R.id.infoConstraintLayout)
        val markers = host.activity.findViewById<LinearLayout>(R.id.infoBoncuklarıLinearLayout)
        // The three markers are added after launch, so the test waits for them before it touches
        // the pages.
        assertTrue(host.waitUntil(10) { markers.childCount == 3 })
        assertTrue(info.isShown)
        assertTrue(host.shownTexts(info).contains("Kategoriler sol üstteki menüde."))
        fun marker(i: Int) = markers.getChildAt(i).findViewById<ImageView>(R.id.manşetBoncuğuImageView).alpha

        host.activity.onBackPressed()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Parmağınızı sola doğru kaydırarak"))
        assertTrue(info.isShown)

        val pager = info.getChildAt(0) as InfoScrollView
        pager.scrollTo(pager.width, 0)
        host.run(500)
        // The current page's marker is at full alpha and the others at half. After one page width,
        // marker 1 reads 1 and marker 0 reads 0.5.
        assertEquals(1f, marker(1))
        assertEquals(0.5f, marker(0))
        assertTrue(info.isShown)

        pager.scrollTo(pager.width * 2, 0)
        assertTrue(host.waitUntil(5) { info.visibility == View.GONE })
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host.activity).getBoolean("infoScreensShown", false))

        // The new activity reads the stored preference, so its onboarding layer starts out GONE.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, next.findViewById<View>(R.id.infoConstraintLayout).visibility)
        host.stop()
    }
}
