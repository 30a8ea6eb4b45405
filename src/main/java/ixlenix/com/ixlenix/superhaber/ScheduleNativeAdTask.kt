package ixlenix.com.ixlenix.superhaber

import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import java.util.Timer
import java.util.TimerTask

/**
 * Puts the detail's native ad (Config.nativeStylesAd) above the post's content. The task runs on
 * the timer's thread and cancels that timer, which serves only this run; the views are touched on
 * the UI thread. An empty unit id means that no ad was configured.
 */
internal class ScheduleNativeAdTask(private val view: View, private val timer: Timer) : TimerTask() {
    override fun run() {
        timer.cancel()
        MainActivity.activity.runOnUiThread {
            val reklam = Config.nativeStylesAd!!
            if (reklam.adUnitId.isNotEmpty()) {
                val publisherAdView = PublisherAdView(MainActivity.activity)
                publisherAdView.adUnitId = reklam.adUnitId
                publisherAdView.setAdSizes(AdSize(reklam.width, reklam.height))
                publisherAdView.adListener = AdLogListener()
                publisherAdView.loadAd(PublisherAdRequest.Builder().build())
                AdInsertRunnable(view, publisherAdView).run()
            }
        }
    }
}
