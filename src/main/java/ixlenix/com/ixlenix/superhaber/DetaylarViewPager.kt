package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.util.AttributeSet
import android.view.MotionEvent

import ixlenix.com.superhaber.CustomViewPager

import kotlin.math.max

/**
 * The pager of detail pages (one DetayFragment per page) inside SwipeDownScrollView.
 *
 * offscreenPageLimit doubles as the open state: 0 means "details closed" (both the opening and the
 * closing animation set 0, the open detail sets it above 0), and the drawer and DetayStateTimer
 * read it back. So it keeps and returns the value it was given, 0 included, while the pager
 * itself keeps at least one page on each side.
 */
class DetaylarViewPager(context: Context, attrs: AttributeSet?) : CustomViewPager(context, attrs) {

    /**
     * The page shown when the next adapter is set: the index of the tapped preview.
     */
    var startPage = 0

    private var sayfalamaAçık = true

    private var ekranDışıSayfaSınırı = 0

    /**
     * With false the finger can no longer change pages (a menu over the detail is open);
     * setCurrentItem still works.
     */
    fun setPagingEnabled(enabled: Boolean) {
        sayfalamaAçık = enabled
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter != null && startPage in 0 until adapter.count) {
            setCurrentItem(startPage, false)
        }
    }

    override fun getOffscreenPageLimit(): Int {
        return ekranDışıSayfaSınırı
    }

    override fun setOffscreenPageLimit(limit: Int) {
        ekranDışıSayfaSınırı = limit
        super.setOffscreenPageLimit(max(1, limit))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return sayfalamaAçık && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return sayfalamaAçık && super.onTouchEvent(ev)
    }
}
