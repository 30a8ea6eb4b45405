/*
 * Function object that, when the fragment's view contains the swipe info layout, waits one second
 * and then fades that layout in over 500 ms.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout

internal class SwipeInfoShowAction(private val fragment: DetayFragment) : () -> Unit {
    override fun invoke() {
        // view!! throws if the fragment has no view when this is invoked.
        if (fragment.view!!.findViewById<ConstraintLayout>(R.id.swipeInfoLayoutView) != null) {
            object: CountDownTimer(1000, 1000) {
                override fun onFinish() {
                    // Any exception raised by the delayed fade is caught and ignored.
                    try {
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.swipeInfoLayoutView).animate()
                                .alpha(1f)!!.setDuration(500)
                    } catch (e : Exception) {
                    }
                }

                override fun onTick(millisUntilFinished: Long) {

                }

            }.start()
        }
    }
}
