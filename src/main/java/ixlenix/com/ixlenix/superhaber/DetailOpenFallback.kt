package ixlenix.com.ixlenix.superhaber

import android.view.View

/**
 * Second try when setting the adapter or posting the opening failed: sets the adapter again and
 * runs the same opening.
 */
internal class DetailOpenFallback(
    private val viewPager: DetaylarViewPager,
    private val adapter: MainActivity.Adapter,
    private val animasyonlu: Boolean,
    private val mainActivity: MainActivity,
    private val çağıranView: View?,
    private val videoMu: Boolean
) : Runnable {
    override fun run() {
        viewPager.adapter = adapter
        DetailOpenRunnable(animasyonlu, mainActivity, çağıranView, videoMu).run()
    }
}
