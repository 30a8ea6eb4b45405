package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer

/**
 * The tapped card's image level only matters to the detail this tap opens; when time runs out the
 * level goes back to the default 2.
 */
internal class TapQualityTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        DetayYöneticisi.currentlyTappedImageQualityLevel = 2
    }
}
