/*
 * Singleton click listener that moves the details pager forward one page with a smooth scroll.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

object NextPageClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // The page change is posted to the pager's queue, and currentItem is read when that task
        // runs, not at click time.
        MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).
                post(object : Runnable {
                    override fun run() {
                        MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setCurrentItem((MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).currentItem+1), true)
                    }

                })
    }
}
