// Stand-in for AdMob's (Ad Manager) com.google.android.gms.ads.doubleclick.PublisherAdView
// (play-services-ads, not served here). It stays empty: every loadAd ends in onAdFailedToLoad.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class PublisherAdView(context: Context) : BaseAdView(context) {
    var adSizes: List<AdSize> = emptyList()
        private set

    fun setAdSizes(vararg adSizes: AdSize) {
        this.adSizes = adSizes.toList()
    }

    fun loadAd(request: PublisherAdRequest) = requestAd()
}
