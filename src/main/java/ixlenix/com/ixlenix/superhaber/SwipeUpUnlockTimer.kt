/*
 * A countdown that does nothing on ticks; when it finishes, it clears
 * `SwipeDownScrollView.dontSwipeUp` to allow swiping up again.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer

import ixlenix.com.superhaber.SwipeDownScrollView

class SwipeUpUnlockTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        SwipeDownScrollView.dontSwipeUp = false
    }
}
