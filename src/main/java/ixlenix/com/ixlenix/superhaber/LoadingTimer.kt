package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View

/**
 * Keeps a video post's loading view a little longer, then hides it the way other posts hide it at
 * once.
 */
internal class LoadingTimer(private val loading: View?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        loading?.clearAnimation()
        loading?.visibility = View.GONE
    }
}
