package ixlenix.com.superhaber

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import ixlenix.com.ixlenix.superhaber.DetayYöneticisi
import ixlenix.com.ixlenix.superhaber.MainActivity

import com.ablanco.zoomy.ZoomListener
import com.ablanco.zoomy.Zoomy

import kotlin.math.max
import kotlin.math.min

/**
 * The vertical container of the details pager. Pulling an open detail down closes it.
 *
 * Its top padding equals its own height, so the content (one ViewGroup holding detaylarViewPager)
 * starts one screen down: scrolled to the bottom (scrollTo(0, 99999) when a detail opens) the pager
 * fills the view. A downward drag that the page cannot use (its scroll view is at the top, or the
 * page does not scroll) scrolls this view back toward the top and the pager follows the finger
 * down. On release, a pull of more than a fifth of the height closes the detail through
 * MainActivity.haberiTerkEt; a shorter one springs back.
 *
 * While no detail is open, touches pass through to the list below.
 */
class SwipeDownScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    companion object {
        /** Set while a menu over the detail is open or a Zoomy zoom runs. */
        var dontSwipe = false

        /** Set while the detail's content is still being applied; the content timers clear it. */
        var dontSwipeUp = false

        private var disableSwipe = false

        fun setDisableSwipe(disable: Boolean) {
            disableSwipe = disable
        }

        /**
         * A Zoomy zoom of the header image does not pull the detail down.
         */
        fun zoomyUyumlulaştır(builder: Zoomy.Builder) {
            builder.zoomListener(object : ZoomListener {
                override fun onViewStartedZooming(view: View) {
                    dontSwipe = true
                }

                override fun onViewEndedZooming(view: View) {
                    dontSwipe = false
                }
            })
        }

        /**
         * A long press on the text (or web page) starts a selection; the drag that follows
         * selects text instead of pulling the detail down or paging.
         */
        fun viewTextUyumlulaştır(v: View?) {
            v?.setOnLongClickListener { basılan ->
                basılan.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }

        /**
         * A press that starts on the button stays a press: the detail is not pulled down or paged
         * under the finger.
         */
        fun viewButtonUyumlulaştır(v: View?) {
            v?.setOnTouchListener(BasmaDinleyicisi(true))
        }

        /**
         * The view shows that it is pressed, and a drag that starts on it still pulls the detail
         * down.
         */
        fun viewButtonUyumlulaştırSwipeÖnlemeden(v: View?) {
            v?.setOnTouchListener(BasmaDinleyicisi(false))
        }

        private fun swipeEngelli(): Boolean {
            return dontSwipe || dontSwipeUp || disableSwipe
        }
    }

    /**
     * Dims the pressed view until the finger lifts; with swipeıÖnle the gesture also stays with
     * the view. It never consumes the touch, so clicks work as before.
     */
    private class BasmaDinleyicisi(private val swipeıÖnle: Boolean) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.5f
                    if (swipeıÖnle) {
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            return false
        }
    }

    private var dokunmaBaşlangıcıY = 0f

    init {
        clipToPadding = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (paddingTop != h) {
            setPadding(paddingLeft, h, paddingRight, paddingBottom)
        }
    }

    /** The scroll position at which the pager fills the view. */
    private fun enAltY(): Int {
        val içerik = getChildAt(0) ?: return 0
        return max(0, içerik.height - (height - paddingTop - paddingBottom))
    }

    /** How far the detail is pulled down from its place. */
    private fun çekilenMesafe(): Int {
        return enAltY() - scrollY
    }

    private fun swipeAçık(): Boolean {
        return DetayYöneticisi.detaylarAçıkBeklemesiz && !swipeEngelli()
    }

    /**
     * After the finger lifts: a long enough pull closes the detail, a short one springs back.
     */
    private fun yerineOtur() {
        val çekilen = çekilenMesafe()
        if (çekilen <= 0) return
        if (çekilen > height / 5 && swipeAçık()) {
            MainActivity.activity.haberiTerkEt()
            MainActivity.activity.yüklenenleriSıfırla("SwipeDownScrollView")
        } else {
            smoothScrollTo(0, enAltY())
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!DetayYöneticisi.detaylarAçıkBeklemesiz) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeAçık()) {
            return false
        }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dokunmaBaşlangıcıY = ev.y
        }
        // An upward drag of a detail in its place belongs to the page.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && çekilenMesafe() <= 0 && ev.y < dokunmaBaşlangıcıY) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val bitti = ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL
        val sonuç = if (swipeAçık() || bitti) super.onTouchEvent(ev) else false
        if (bitti) {
            yerineOtur()
        }
        return sonuç
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return swipeAçık() && super.onStartNestedScroll(child, target, axes, type)
    }

    /**
     * While the detail is pulled down, an upward drag first brings it back into place.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (type == ViewCompat.TYPE_TOUCH && dy > 0) {
            val geriAlınan = min(dy, çekilenMesafe())
            if (geriAlınan > 0) {
                scrollBy(0, geriAlınan)
                consumed[1] += geriAlınan
            }
        }
    }

    /**
     * The downward drag the page could not use pulls the detail down. A fling of the page does
     * not.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (type == ViewCompat.TYPE_TOUCH && dyUnconsumed < 0 && swipeAçık()) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return çekilenMesafe() > 0
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        if (type == ViewCompat.TYPE_TOUCH) {
            yerineOtur()
        }
    }
}
