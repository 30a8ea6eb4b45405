/*
 * Ties the newspaper image's zoom to its background. On each outer matrix change, the background
 * alpha is set to the rate from `GazetelerAdaptörü.getDetayZoomRate`.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView

import ixlenix.com.superhaber.PinchImageView

internal class DetayFragmentZoomListener(private val root: View) : PinchImageView.OuterMatrixChangedListener {
    override fun onOuterMatrixChanged(pinchImageView: PinchImageView) {
        val zoomRate =
            GazetelerAdaptörü.getDetayZoomRate(root.findViewById<PinchImageView>(R.id.postType100GazeteResmi))
        val gazeteArkaplanı = root.findViewById<View>(R.id.postType100GazeteArkaplanı)
        gazeteArkaplanı.alpha = zoomRate
        // Below 0.99 both white detail backgrounds are made fully transparent, and nothing here
        // restores them when the rate rises again.
        if (zoomRate < 0.99f) {
            MainActivity.activity
                .findViewById<ImageView>(R.id.whiteDetayBgView).alpha = 0f
            MainActivity.activity
                .findViewById<View>(R.id.whiteDetayBgViewBar).alpha = 0f
        }
    }
}
