package ixlenix.com.ixlenix.superhaber

import android.view.View

import com.ablanco.zoomy.TapListener

/**
 * A tap on a zoomable detail image only tells how to zoom it; the image opens with two fingers.
 */
class ZoomyTapListener : TapListener {
    override fun onTap(v: View?) {
        MainActivity.activity.setLog("Resmi büyütmek için iki parmağınızla açın.")
    }
}
