package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import ixlenix.com.ixlenix.superhaber.DetayYöneticisi
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * A tap on a preview card opens that post's detail, growing out of the card's image. dX and dY
 * hold where the finger went down; a touch that moved less than the touch slop is a tap. padding is
 * the image quality level the card was drawn with. Every event is consumed, so a drag scrolls the
 * list without opening anything.
 */
class CardTouchListener(private var dX: Float,
                        private var dY: Float,
                        private val padding: Int,
                        private val iPost: Int,
                        private val önizlemeler: ArrayList<Önizleme>,
                        private val itemView: View,
                        private val recyclerView: RecyclerView?,
                        private val components: ArrayList<ListComponent>) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dX = event.x
                dY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (Math.abs(event.x - dX) < slop && Math.abs(event.y - dY) < slop) {
                    DetayYöneticisi.notifyTapWithQuality(padding)
                    MainActivity.activity.detaylarıAç(iPost, önizlemeler,
                            itemView.findViewById<View>(R.id.önizlemeResimViewCard) ?: itemView,
                            recyclerView, components)
                }
            }
        }
        return true
    }
}
