// Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads, not served here).
// The callbacks an ad reports; with the stand-ins only onAdFailedToLoad is ever heard.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdLeftApplication() {}
    open fun onAdClosed() {}
}
