// Stand-in for AdMob's com.google.android.gms.ads.AdLoader (play-services-ads, not served here),
// the loader of native (content) ads. No ad is ever delivered to the content-ad listener: a
// request answers, a moment later on the main thread, onAdFailedToLoad to its AdListener.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.formats.NativeContentAd

class AdLoader private constructor(private val adUnitId: String, private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        Log.i("Ads", "no native ad for unit $adUnitId: ads are not served here")
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var adListener: AdListener? = null

        /** The listener would receive each loaded content ad; none is loaded here. */
        fun forContentAd(listener: NativeContentAd.OnContentAdLoadedListener): Builder = this

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, adListener)
    }
}
