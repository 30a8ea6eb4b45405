package ixlenix.com.ixlenix.superhaber

import android.view.View
import ixlenix.com.superhaber.SwipeDownScrollView

/**
 * The counterpart of refreshBarThings' other branch: with the bar shown in the details, app_bar is
 * moved to just above the details in drawer_layout, so the opened details do not cover it. Like
 * that branch it must be removed before it is added again.
 */
internal class BarRefreshRunnable : Runnable {
    override fun run() {
        val drawerLayout = MainActivity.activity.findViewById<MyDrawerLayout>(R.id.drawer_layout)
        val bar = MainActivity.activity.findViewById<View>(R.id.app_bar)
        drawerLayout.removeView(bar)
        val detaylar = MainActivity.activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView)
        drawerLayout.addView(bar, drawerLayout.indexOfChild(detaylar) + 1)
    }
}
