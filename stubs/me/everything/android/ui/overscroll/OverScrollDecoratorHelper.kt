// Stand-in for OverScrollDecoratorHelper of the overscroll-decor library
// (me.everything.android.ui.overscroll, not served here), written from its callers: a drag past
// either end of the scroll view pulls its content along, damped, and the content springs back
// when the finger is lifted (instead of the edge glow).
package me.everything.android.ui.overscroll

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView

object OverScrollDecoratorHelper {

    @JvmStatic
    fun setUpOverScroll(scrollView: ScrollView) {
        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        scrollView.setOnTouchListener(OverScrollTouchListener(scrollView, true))
    }

    @JvmStatic
    fun setUpOverScroll(scrollView: HorizontalScrollView) {
        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        scrollView.setOnTouchListener(OverScrollTouchListener(scrollView, false))
    }

    /** The content moves this fraction of the finger's way while past an end. */
    private const val DRAG_RATIO = 0.33f

    private const val BOUNCE_BACK_MS = 300L

    private class OverScrollTouchListener(private val scrollView: ViewGroup, private val vertical: Boolean) :
        View.OnTouchListener {

        private var lastPosition: Float? = null
        private var offset = 0f
        private var overScrolling = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val content = scrollView.getChildAt(0) ?: return false
            val position = if (vertical) event.rawY else event.rawX
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> lastPosition = position
                MotionEvent.ACTION_MOVE -> {
                    // The scroll view may take the gesture over from a child after the down event.
                    val last = lastPosition ?: position
                    lastPosition = position
                    val delta = position - last
                    if (!overScrolling && delta != 0f && !canScroll(if (delta > 0) -1 else 1)) {
                        overScrolling = true
                        content.animate().cancel()
                        offset = translation(content)
                    }
                    if (overScrolling) {
                        // Until the finger is lifted the content stays on the side it was pulled to.
                        val moved = offset + delta * DRAG_RATIO
                        offset = if (offset > 0f) maxOf(0f, moved) else if (offset < 0f) minOf(0f, moved) else moved
                        setTranslation(content, offset)
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    lastPosition = null
                    if (overScrolling) {
                        overScrolling = false
                        offset = 0f
                        val animator = content.animate().setDuration(BOUNCE_BACK_MS)
                        if (vertical) animator.translationY(0f) else animator.translationX(0f)
                    }
                }
            }
            return false
        }

        private fun canScroll(direction: Int): Boolean =
            if (vertical) scrollView.canScrollVertically(direction) else scrollView.canScrollHorizontally(direction)

        private fun translation(content: View): Float = if (vertical) content.translationY else content.translationX

        private fun setTranslation(content: View, value: Float) {
            if (vertical) content.translationY = value else content.translationX = value
        }
    }
}
