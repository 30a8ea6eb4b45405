// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (play-services-ads, not served here).
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        /** The request went through but no ad came back: what every stand-in request ends with. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
