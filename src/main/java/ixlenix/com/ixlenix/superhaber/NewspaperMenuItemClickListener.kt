/*
 * Handles a newspaper menu item click: it clicks the menu background view, then jumps the detail
 * pager to this item's index without animation.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

internal class NewspaperMenuItemClickListener(private val root: View, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // Any exception from the background click is swallowed, so the page switch below still
            // happens.
            root.findViewById<View>(R.id.gazetelerMenüBg).performClick()
        } catch (ignored: Exception) {
        }
        MainActivity.activity
            .findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setCurrentItem(index, false)
    }
}
