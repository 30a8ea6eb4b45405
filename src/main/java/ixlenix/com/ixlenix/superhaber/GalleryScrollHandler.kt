package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi

/**
 * Runs for each gallery scroll event (the event name is only logged). The images at the last
 * visible list position and the one after it are fetched into the image cache ahead of the
 * reader, so the next picture is ready when it scrolls in. gallActions keeps the links already
 * fetched, so each is fetched once.
 */
class GalleryScrollHandler(private val recyclerView: RecyclerView,
                           private val gallActions: ArrayList<Any>,
                           private val galeri: ArrayList<GaleriElementi>) : (String) -> Unit {

    override fun invoke(olay: String) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val sonGörünen = layoutManager.findLastVisibleItemPosition()
        if (sonGörünen == RecyclerView.NO_POSITION) return

        for (i in sonGörünen..sonGörünen + 1) {
            if (i in galeri.indices && !gallActions.contains(galeri[i].resimLinki)) {
                gallActions.add(galeri[i].resimLinki)
                İndirici.resimYükle(galeri[i].resimLinki, null, null, false, false, "GalleryScrollHandler $olay")
            }
        }
    }
}
