package ixlenix.com.ixlenix.superhaber

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * Loads the feed's native content ads into akışReklamları, where CustomRendering takes them by the
 * rank of its cell. The unit ids are those of the custom-rendering-ad components of the categories'
 * tabs, one ad each.
 */
internal class FeedLoadRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        val birimler = KategoriMenüsüDüzenleyici.kategoriler.flatMap { it.sekmeler }
                .flatMap { it.components }
                .filter { it.type == "custom-rendering-ad" && it.id.isNotEmpty() }
                .map { it.id }
                .distinct()
        for (birim in birimler) {
            AdLoader.Builder(activity, birim)
                    .forContentAd { reklam -> activity.akışReklamları.add(reklam) }
                    .withAdListener(AdLogListener())
                    .build()
                    .loadAd(AdRequest.Builder().build())
        }
    }
}
