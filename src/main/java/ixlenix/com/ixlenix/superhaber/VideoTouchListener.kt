package ixlenix.com.ixlenix.superhaber

import android.view.MotionEvent
import android.view.View

/**
 * Set on the WebView of an embedded video. A touch that starts on the player stays with it: the
 * details pager does not page and SwipeDownScrollView does not pull the detail down. The touch
 * itself still goes to the WebView.
 */
class VideoTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }
}
