package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.util.Log
import android.view.View

import com.google.android.gms.ads.AdListener

/**
 * Shows a native-styles cell once its ad has loaded; until then NativeStyles keeps it hidden.
 */
class NativeStylesAdListener(private val itemView: View) : AdListener() {
    var yüklendi = false

    override fun onAdLoaded() {
        Log.i("reklamdebug", "native styles onAdLoaded()")
        yüklendi = true
        itemView.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.i("reklamdebug", "native styles onAdFailedToLoad($errorCode)")
    }
}
