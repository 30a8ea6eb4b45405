package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A horizontal strip of headline ("manşet") views, one view-wide page each, found by its tag
 * "hsw". A swipe settles on the nearest page through that page's SmoothScrollWrapper, which raises
 * justSwipedPage. While the finger is on the strip MainActivity.manşetKaydırılıyor is raised, so
 * when the tabs pager takes the drag over (at the strip's ends) MainActivity lowers the flag again.
 */
class ManşetGörünümlerHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    /**
     * Scrolls the strip to one page.
     */
    inner class SmoothScrollWrapper(private val sayfa: Int) {
        var justSwipedPage = false

        fun kaydır() {
            justSwipedPage = true
            smoothScrollTo(sayfa * width, 0)
        }
    }

    /** One wrapper per page of the strip. */
    val smoothScrollWrappers = ArrayList<SmoothScrollWrapper>()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val sayfaSayısı = if (width > 0) ((getChildAt(0)?.width ?: 0) + width - 1) / width else 0
        while (smoothScrollWrappers.size < sayfaSayısı) {
            smoothScrollWrappers.add(SmoothScrollWrapper(smoothScrollWrappers.size))
        }
        while (smoothScrollWrappers.size > sayfaSayısı) {
            smoothScrollWrappers.removeAt(smoothScrollWrappers.size - 1)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                MainActivity.activity.manşetKaydırılıyor = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val sonuç = super.onTouchEvent(ev)
                if (width > 0 && smoothScrollWrappers.isNotEmpty()) {
                    val sayfa = ((scrollX + width / 2) / width).coerceIn(0, smoothScrollWrappers.size - 1)
                    smoothScrollWrappers[sayfa].kaydır()
                }
                MainActivity.activity.manşetKaydırılıyor = false
                return sonuç
            }
        }
        return super.onTouchEvent(ev)
    }
}
