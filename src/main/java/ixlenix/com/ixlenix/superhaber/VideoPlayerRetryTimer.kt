package ixlenix.com.ixlenix.superhaber

import kotlin.jvm.internal.Ref
import android.os.CountDownTimer

/**
 * Tries the player assignment again on every tick until it has succeeded or time runs out.
 */
internal class VideoPlayerRetryTimer(private val playerAssigned: Ref.BooleanRef, private val runnable: () -> Unit, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        if (playerAssigned.element) {
            cancel()
        } else {
            runnable.invoke()
        }
    }

    override fun onFinish() {}
}
