package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A horizontal list inside a ViewPager (headline sliders, galleries). While it is blocked or still
 * scrolling, it asks its parents not to take the touch, so a horizontal drag moves the list and
 * not the pager around it. Unblocked and at rest, the pager may page once the list can scroll no
 * further.
 */
class RecyclerViewInsideViewPager(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var parentViewPagerEngelli = false

    fun setBlockParentViewPager(block: Boolean) {
        parentViewPagerEngelli = block
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN || ev.actionMasked == MotionEvent.ACTION_MOVE) {
            if (parentViewPagerEngelli || scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
