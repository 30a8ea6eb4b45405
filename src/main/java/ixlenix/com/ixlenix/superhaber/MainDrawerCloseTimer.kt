/*
 * On every tick for the timer's duration, re-applies a slide offset of 1 to the activity's drawer
 * toggle, skipping ticks while toggle is null. onFinish does nothing.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer

internal class MainDrawerCloseTimer(private val listener: MainDrawerListener, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (listener.activity.toggle != null)
            listener.activity.toggle!!.onDrawerSlide(listener.activity.findViewById<MyDrawerLayout>(R.id.drawer_layout), 1f)
    }

    override fun onFinish() {

    }
}
