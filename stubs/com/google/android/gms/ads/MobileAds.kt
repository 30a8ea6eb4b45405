// Stand-in for AdMob's com.google.android.gms.ads.MobileAds (play-services-ads, not served here).
// It keeps the app id it was given and contacts nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    var applicationId: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, applicationId: String) {
        this.applicationId = applicationId
        Log.i("Ads", "MobileAds initialised with $applicationId: ads are not served here")
    }
}
