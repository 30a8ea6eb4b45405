// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAd (play-services-ads, not served
// here), the base of the native ad formats, with its image asset type.
package com.google.android.gms.ads.formats

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
    }
}
