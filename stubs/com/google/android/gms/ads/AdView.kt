// Stand-in for AdMob's banner view com.google.android.gms.ads.AdView (play-services-ads, not served
// here). It stays empty: every loadAd ends in onAdFailedToLoad (see BaseAdView).
package com.google.android.gms.ads

import android.content.Context

class AdView(context: Context) : BaseAdView(context) {
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) = requestAd()
}
