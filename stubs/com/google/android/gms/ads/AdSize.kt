// Stand-in for AdMob's com.google.android.gms.ads.AdSize (play-services-ads, not served here).
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** The standard 320x50 dp banner. */
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
