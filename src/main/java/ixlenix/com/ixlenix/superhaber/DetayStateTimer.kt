/*
 * On each tick, checks whether the details pager is showing and stores the result in the shared
 * DetayYöneticisi.detaylarAçık flag. The flag is true only when the pager's offscreen page limit
 * is above zero, its alpha is exactly 1 and it is visible. onFinish does nothing.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View

internal class DetayStateTimer(private val runnable: DetayHeightRunnable, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Stops for good once the activity is destroyed; skipped while it is not in the foreground.
        if (runnable.activity.isDestroyed) cancel()
        else if (runnable.activity.atForeground)
        {
            DetayYöneticisi.detaylarAçık = runnable.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit > 0 &&
                    runnable.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).alpha == 1f &&
                    runnable.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).visibility == View.VISIBLE
        }
    }

    override fun onFinish() {

    }
}
