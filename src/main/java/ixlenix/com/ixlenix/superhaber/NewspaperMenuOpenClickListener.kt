/*
 * Opens the newspaper drop-down menu. It locks pager paging and swipes, and records the background
 * view in `DetayFragment.currentGazetelerMenüBg`. It then fades the list to full opacity and the
 * background to half over 300 ms.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ScrollView

import ixlenix.com.superhaber.SwipeDownScrollView

internal class NewspaperMenuOpenClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(view: View) {
        MainActivity.activity
            .findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPagingEnabled(false)
        SwipeDownScrollView.dontSwipe = true
        DetayFragment.currentGazetelerMenüBg = root.findViewById<View>(R.id.gazetelerMenüBg)
        // Made visible before animating alpha, since the close listener leaves both views
        // `INVISIBLE` at alpha 0.
        root.findViewById<ScrollView>(R.id.gazetelerDropDownScrollView)
            .visibility = View.VISIBLE
        root.findViewById<ScrollView>(R.id.gazetelerDropDownScrollView)
            .animate().alpha(1f).setDuration(300)
        root.findViewById<View>(R.id.gazetelerMenüBg).visibility =
            View.VISIBLE
        root.findViewById<View>(R.id.gazetelerMenüBg).animate()
            .alpha(0.5f)
            .setDuration(300)
    }
}
