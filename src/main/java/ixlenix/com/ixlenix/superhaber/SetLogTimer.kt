package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout

/**
 * Hides the log bar that setLog faded in, once the message's time (period) is up, with the same
 * 500 ms fade.
 */
internal class SetLogTimer(private val activity: MainActivity, period: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        activity.findViewById<ConstraintLayout>(R.id.logLayout).animate().alpha(0f).setDuration(500)
    }
}
