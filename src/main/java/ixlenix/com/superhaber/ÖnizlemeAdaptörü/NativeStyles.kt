package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.view.View
import android.widget.FrameLayout

import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

class NativeStyles {
    companion object {
        /**
         * Requests the native-styles ad of the component at iInput into the cell's
         * PublisherAdView, once per view type (each such cell has its own). Throws while the cell
         * has no ad, or when no such component is at iInput, and the adapter then hides the cell;
         * the ad's listener shows it when the ad arrives.
         */
        fun bind(itemView: View, viewType: Int, iInput: Int, components: ArrayList<ListComponent>, adapter: ÖnizlemeAdaptörü) {
            val adView = itemView.findViewById<FrameLayout>(R.id.publisherAdFrame).getChildAt(0) as PublisherAdView

            if (!adapter.loadedNativeStyleItemTypes.contains(viewType)) {
                val component = components.first { it.location == iInput && it.type == "native-styles-ad" }
                adapter.loadedNativeStyleItemTypes.add(viewType)
                adView.adUnitId = component.id
                adView.setAdSizes(AdSize(component.width, component.height))
                adView.adListener = NativeStylesAdListener(itemView)
                adView.loadAd(PublisherAdRequest.Builder().build())
            }

            if (!(adView.adListener as NativeStylesAdListener).yüklendi) {
                throw IllegalStateException("native styles reklamı yok: $iInput")
            }
        }
    }
}
