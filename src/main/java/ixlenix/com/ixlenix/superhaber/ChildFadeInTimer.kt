package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View

/**
 * Fades one child of a page drawn for a tap inside a post back in, after the start offset.
 */
internal class ChildFadeInTimer(private val childView: View, private val animationDuration: Long, animationStartOffset: Long) : CountDownTimer(animationStartOffset, animationStartOffset) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        childView.animate().alpha(1f).setDuration(animationDuration)
    }
}
