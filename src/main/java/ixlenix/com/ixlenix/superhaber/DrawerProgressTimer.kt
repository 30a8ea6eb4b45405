package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.v4.widget.DrawerLayout

/**
 * The reverse of the arrow animation in MainActivity.detaylarıAç: the back arrow turns into the
 * drawer icon. It starts from the part of the close already done, so a pager already moved by
 * half its height starts at offset 0.5 and runs down to 0.
 */
internal class DrawerProgressTimer(
    private val drawerLayout: DrawerLayout,
    private val startFraction: Float,
    private val millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        MainActivity.activity.toggle?.onDrawerSlide(drawerLayout, (1f - startFraction) * millisUntilFinished.toFloat() / millisInFuture.toFloat())
    }

    override fun onFinish() {
        MainActivity.activity.toggle?.onDrawerSlide(drawerLayout, 0f)
    }
}
