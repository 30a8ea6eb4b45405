package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView

/**
 * The slide of the opening, the reverse of kapanışAnimasyonuOynat: the pager grows from the
 * caller's place to its rest position and the white background fades in. When it ends the pager
 * keeps its neighbours again (offscreenPageLimit > 0), which marks the details as open.
 */
internal class DetailOpenedRunnable(private val mainActivity: MainActivity) : Runnable {
    override fun run() {
        DetayYöneticisi.yukarıDoğruAçılışAnimasyonuOynuyorMu = true
        val viewPager = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        val animator = viewPager.animate().translationY(0f).translationX(0f).scaleX(1f).scaleY(1f)
                .setDuration(DetayYöneticisi.transAnimDuration)
                .withEndAction {
                    // A close started during the slide cancels it away from the rest position;
                    // the details then stay marked closed.
                    if (viewPager.translationY == 0f) {
                        viewPager.offscreenPageLimit = 1
                    }
                    DetayYöneticisi.yukarıDoğruAçılışAnimasyonuOynuyorMu = false
                }
        SalihFuncLib.addAnimationFPSListener(animator, "detaylarSwipeScrollViewVisible")
        mainActivity.findViewById<ImageView>(R.id.whiteDetayBgView).animate().alpha(1f).setDuration(DetayYöneticisi.transAnimDuration)
        if (!ThisApp.bar_in_details) {
            mainActivity.findViewById<View>(R.id.whiteDetayBgViewBar).animate().alpha(1f).setDuration(DetayYöneticisi.transAnimDuration)
        }
    }
}
