/*
 * Reacts when a tab page in the current view pager is selected by updating the title, reloading
 * visible card images and recording the selected tab. The page's list view is found through a tag
 * equal to its position. Each attached card's preview image is requested again from the link
 * stored in its tag, and so is the image in the right-hand cell of a double card. After that it
 * raises the activity's just-swiped flag and clears it with a timer.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView

class PageChangeListener
    (internal var activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Any other exception ends the handler silently. A card whose image fails to reload is
        // logged and skipped, so the swipe flag, the tab number and the focus update still run.
        try {
            val sekmelerPager = MainActivity.activity.currentViewPager ?: return
            // If no view carries this position as its tag, the handler returns before the title,
            // flag or tab number change.
            val recyclerView = sekmelerPager.findViewWithTag<View>(position) as RecyclerView? ?: return


            activity.başlığıAyarla(position)

            val count = recyclerView.childCount
            // Only attached children are visited, so rows scrolled off screen are not reloaded
            // here.
            for (i in 0 until count) try {
                val child = recyclerView.getChildAt(i)


                if (child.findViewById<ImageView>(R.id.önizlemeResimViewCard) != null) {
                    if (child.findViewById<ImageView>(R.id.önizlemeResimViewCard).tag is String) {
                        // The tag is the link the card itself loaded; a child's index is no row
                        // index, since components, double cells and the scroll come before it.
                        val imgUrl = child.findViewById<ImageView>(R.id.önizlemeResimViewCard).tag as String

                        İndirici.resimYükle(imgUrl, child.findViewById<ImageView>(R.id.önizlemeResimViewCard), null, false, false, "onpageselected")
                    }
                    try {
                        // A failure on the right-hand cell is swallowed without logging, after the
                        // left image has already been requested.
                        if (child.findViewById<View>(R.id.çiftinSağTeki) != null) {
                            İndirici.resimYükle(child.findViewById<View>(R.id.çiftinSağTeki).findViewById<ImageView>(R.id.önizlemeResimViewCard).tag as String,
                                    child.findViewById<View>(R.id.çiftinSağTeki).findViewById<ImageView>(R.id.önizlemeResimViewCard), null, false, false, "onpageselected")

                        }
                    } catch (e: Exception) {

                    }

                }
            } catch (e: Exception) {
                Log.e("onpageselected", "resim yenilenemedi", e)
            }

            activity.justSwipedPage = true
            // The flag stays true for 500 ms after each selection; the tick callback does nothing.
            val kaydırmaBayrağıTimer = object : CountDownTimer(500L, 500L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    activity.justSwipedPage = false
                }
            }
            kaydırmaBayrağıTimer.start()
            activity.mevcutSekmeNumarası = position
            activity.sekmeSeçiminiİşaretle()
            // Other positions index the left category's tab list, so it needs more than position
            // entries or the outer catch ends the handler.
            if (position != 0)
                Focus.focusedTab = KategoriMenüsüDüzenleyici.kategoriler[activity.mevcutSolKategoriNumarası].sekmeler[position]

        } catch (e: Exception) {
        }

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
