package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi

/**
 * Puts a gallery into the swipe gallery's list. It is applied first with the cover alone and again
 * with every element once they arrive: the second time the same adapter takes the new list, so the
 * page the user is on stays.
 */
object YatayGaleriDüzenleyici {

    fun yatayGaleriyiUygula(galeri: ArrayList<GaleriElementi>, recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(MainActivity.activity, LinearLayoutManager.HORIZONTAL, false)
        }

        val adaptör = recyclerView.adapter
        if (adaptör is YatayGaleriAdaptörü) {
            adaptör.elementler = galeri
            adaptör.notifyDataSetChanged()
        } else {
            recyclerView.adapter = YatayGaleriAdaptörü(galeri)
        }
    }
}
