// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeContentAd (play-services-ads, not
// served here): the type and the assets that the feed's ad card shows. No native ad is ever
// loaded here, so no instance exists.
package com.google.android.gms.ads.formats

abstract class NativeContentAd : NativeAd() {
    abstract val headline: CharSequence?
    abstract val body: CharSequence?
    abstract val advertiser: CharSequence?
    abstract val images: List<NativeAd.Image>
    abstract val logo: NativeAd.Image?

    fun interface OnContentAdLoadedListener {
        fun onContentAdLoaded(ad: NativeContentAd)
    }
}
