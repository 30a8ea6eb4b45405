package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

import com.google.android.gms.ads.formats.NativeContentAdView

class CustomRendering {
    companion object {
        /**
         * Draws one of the loaded feed ads (MainActivity.akışReklamları) into the ad card: the
         * cell's rank among the custom-rendering locations picks the ad. With no ad for it the
         * cell is a hidden 1x1 px row.
         */
        fun bind(itemView: View, iInput: Int, adapter: ÖnizlemeAdaptörü, components: ArrayList<ListComponent>) {
            val reklam = MainActivity.activity.akışReklamları.getOrNull(Config.getCustomRenderingLocations(components).indexOf(iInput))
            if (reklam == null) { hücreyiGöster(itemView, false); return }
            hücreyiGöster(itemView, true)

            val adView = itemView.findViewById<View>(R.id.reklamViewCard) as NativeContentAdView
            (adView.headlineView as TextView).text = reklam.headline
            (adView.bodyView as TextView).text = reklam.body
            (adView.advertiserView as TextView).text = reklam.advertiser
            (adView.imageView as ImageView).setImageDrawable(reklam.images.firstOrNull()?.drawable)
            (adView.logoView as ImageView).setImageDrawable(reklam.logo?.drawable)
            adapter.assignAdWhileNotScrolling(adView, reklam)
        }
    }
}
