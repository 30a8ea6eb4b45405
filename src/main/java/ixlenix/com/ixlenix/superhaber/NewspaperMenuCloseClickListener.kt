/*
 * Closes the newspaper drop-down menu by undoing what `NewspaperMenuOpenClickListener` sets: pager
 * paging, the swipe lock and `DetayFragment.currentGazetelerMenüBg`. It then fades the list and
 * dim background out over 300 ms.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ScrollView

import ixlenix.com.superhaber.SwipeDownScrollView

internal class NewspaperMenuCloseClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.activity
            .findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPagingEnabled(true)
        SwipeDownScrollView.dontSwipe = false
        DetayFragment.currentGazetelerMenüBg = null
        root.findViewById<ScrollView>(R.id.gazetelerDropDownScrollView)
            .animate().alpha(0f).setDuration(300).withEndAction {
                root.findViewById<ScrollView>(R.id.gazetelerDropDownScrollView)
                    .visibility = View.INVISIBLE
            }
        root.findViewById<View>(R.id.gazetelerMenüBg).animate()
            .alpha(0f).setDuration(300).withEndAction {
                root.findViewById<View>(R.id.gazetelerMenüBg)
                    .visibility = View.INVISIBLE
            }
    }
}
