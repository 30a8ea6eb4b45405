package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView

/**
 * Runs after the new pages are in the pager and plays the opening. Videos open with the fade, an
 * open without animation just shows the details. The slide sets the pager back to keeping its
 * neighbours (offscreenPageLimit > 0) when it ends (DetailOpenedRunnable); the other ways do it
 * here, with the white background restored as the slide restores it. The pages drawn for a tap
 * inside a post have faded in by now, so that flag is cleared.
 */
internal class DetailOpenRunnable(
    private val animasyonlu: Boolean,
    private val mainActivity: MainActivity,
    private val çağıranView: View?,
    private val videoMu: Boolean
) : Runnable {
    override fun run() {
        DetayYöneticisi.açılışAnimasyonuOynat(mainActivity, çağıranView, videoMu, !animasyonlu)
        DetayFragment.justTappedPostInPost = false

        val viewPager = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        // Only the slide moves the pager's start away from 0.
        if (viewPager.translationY == 0f) {
            viewPager.offscreenPageLimit = 1
            mainActivity.findViewById<ImageView>(R.id.whiteDetayBgView).animate().alpha(1f).setDuration(DetayYöneticisi.transAnimDuration)
            if (!ThisApp.bar_in_details) {
                mainActivity.findViewById<View>(R.id.whiteDetayBgViewBar).animate().alpha(1f).setDuration(DetayYöneticisi.transAnimDuration)
            }
        }
    }
}
