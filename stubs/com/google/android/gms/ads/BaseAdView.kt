// Stand-in for AdMob's com.google.android.gms.ads.BaseAdView (play-services-ads, not served here),
// the common part of AdView and PublisherAdView. No ad service is reached: a request answers,
// a moment later on the main thread as a real one would, that no ad was returned.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout

abstract class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    protected fun requestAd() {
        Log.i("Ads", "no ad for unit $adUnitId: ads are not served here")
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) }
    }
}
