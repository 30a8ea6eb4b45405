package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer

/**
 * Countdown timer whose tick and finish callbacks are empty, so running it changes nothing.
 */
internal class PlaceholderCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {

    }
}
