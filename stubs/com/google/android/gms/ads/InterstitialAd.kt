// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd (play-services-ads, not served
// here). No ad is ever loaded, so isLoaded stays false and show() has nothing to show.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

class InterstitialAd(context: Context) {
    var adUnitId: String? = null

    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = false
        Log.i("Ads", "no interstitial for unit $adUnitId: ads are not served here")
    }

    fun show() {
        Log.i("Ads", "interstitial $adUnitId not shown: it is not loaded")
    }
}
