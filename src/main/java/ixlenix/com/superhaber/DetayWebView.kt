package ixlenix.com.superhaber

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView of a detail page (article body, video embed, reading mode).
 */
class DetayWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * When true, a touch that starts here stays here until the finger lifts: the details pager
     * does not page and SwipeDownScrollView does not pull the detail down. Set on the video embed.
     */
    var disableDetayPagingWhileTouching = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disableDetayPagingWhileTouching && event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
