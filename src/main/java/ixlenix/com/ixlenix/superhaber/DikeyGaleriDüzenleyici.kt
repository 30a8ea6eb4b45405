package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Puts a gallery into the list gallery's list: the header from the post, then the elements. It is
 * applied with the cover alone, again when the post's texts arrive and once more with every
 * element; each time the same adapter takes the post and the list, so the scroll position stays.
 */
object DikeyGaleriDüzenleyici {

    fun dikeyGaleriyiUygula(önizleme: Önizleme, galeri: ArrayList<GaleriElementi>, recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(MainActivity.activity, LinearLayoutManager.VERTICAL, false)
        }

        val adaptör = recyclerView.adapter
        if (adaptör is DikeyGaleriAdaptörü) {
            adaptör.önizleme = önizleme
            adaptör.elementler = galeri
            adaptör.notifyDataSetChanged()
        } else {
            recyclerView.adapter = DikeyGaleriAdaptörü(önizleme, galeri)
        }
    }
}
