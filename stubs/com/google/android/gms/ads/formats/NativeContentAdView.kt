// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeContentAdView (play-services-ads,
// not served here): the frame that holds a native content ad's asset views. It keeps the views it
// is given and the ad assigned to it.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeContentAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var imageView: View? = null
    var logoView: View? = null
    var advertiserView: View? = null

    private var assignedAd: NativeContentAd? = null

    val nativeAd: NativeContentAd?
        get() = assignedAd

    fun setNativeAd(ad: NativeContentAd) {
        assignedAd = ad
    }
}
