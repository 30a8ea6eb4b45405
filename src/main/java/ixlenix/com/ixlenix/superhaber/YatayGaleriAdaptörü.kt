/*
 * YatayGaleriDüzenleyici sets this adapter on a horizontal RecyclerView, and later gives it a new
 * elementler list and calls notifyDataSetChanged instead of making a new adapter. Each bind
 * reloads the image, sets the caption and the play icon, and replaces the click listener, because
 * a recycled page still carries the previous element's state.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi

/**
 * The swipe gallery: one full-width page per element, with its caption. An element with a video
 * shows the play icon and a tap opens the video; otherwise a tap opens the element's link.
 */
class YatayGaleriAdaptörü(var elementler: ArrayList<GaleriElementi>) : RecyclerView.Adapter<YatayGaleriAdaptörü.GaleriSayfası>() {

    /**
     * Keeps no view fields; each bind looks its views up by id.
     */
    class GaleriSayfası(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GaleriSayfası {
        return GaleriSayfası(LayoutInflater.from(parent.context).inflate(R.layout.yatay_galeri_elemani_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return elementler.size
    }

    override fun onBindViewHolder(holder: GaleriSayfası, position: Int) {
        val eleman = elementler[position]
        val view = holder.itemView

        İndirici.resimYükle(eleman.resimLinki, view.findViewById<ImageView>(R.id.yatayGaleriElemanıResmi), R.drawable.placeholder, false, true, "YatayGaleriAdaptörü")

        val açıklama = view.findViewById<TextView>(R.id.yatayGaleriElemanıAçıklaması)
        açıklama.text = eleman.açıklama
        // Set both ways, as a recycled page may still show another element's caption state.
        açıklama.visibility = if (eleman.açıklama.isEmpty()) View.GONE else View.VISIBLE

        view.findViewById<ImageView>(R.id.yatayGaleriElemanıOynatİkonu).visibility = if (eleman.videoLink.isEmpty()) View.GONE else View.VISIBLE

        view.setOnClickListener {
            // The video link comes first, so an element with both links opens the video; with
            // neither link, the tap does nothing.
            val link = if (eleman.videoLink.isNotEmpty()) eleman.videoLink else eleman.webLinki
            if (link.isNotEmpty()) {
                Paylaş.urlAç(link, MainActivity.activity, true)
            }
        }
    }
}
