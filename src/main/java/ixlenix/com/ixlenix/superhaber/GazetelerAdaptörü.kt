package ixlenix.com.ixlenix.superhaber

import android.graphics.Matrix
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.PinchImageView

/**
 * The newspapers strip: one thumbnail and name per newspaper. A tap opens the whole strip as
 * newspaper details, at the tapped one.
 */
class GazetelerAdaptörü(var gazeteler: ArrayList<Gazete>, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<GazetelerAdaptörü.GazeteViewHolder>() {

    override fun getItemCount(): Int {
        return gazeteler.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GazeteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gazete_item_layout, parent, false)
        return GazeteViewHolder(view)
    }

    override fun onBindViewHolder(holder: GazeteViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class GazeteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(sıra: Int) {
            val gazete = gazeteler[sıra]
            itemView.findViewById<CustomFontTextView>(R.id.gazeteİsmi).text = gazete.name
            İndirici.resimYükle(gazete.thumb, itemView.findViewById<ImageView>(R.id.gazeteKüçükResmi), com.ixlenix.medyaradar.R.drawable.placeholder, false, false, "gazeteler")

            itemView.setOnClickListener {
                // One newspaper page per newspaper, as the menu's newspapers open.
                val önizlemeler = ArrayList<Önizleme>()
                for (g in gazeteler) önizlemeler.add(Önizleme(g.image, g.name, g.name, "Gazeteler", "", g.image, g.name, HaberTipi.GAZETE, false, g.name, null, false, null, null, -1, "", "", null, "", 100, "", "", "", ""))
                MainActivity.gazeteEkranındaMı = true
                MainActivity.activity.detaylarıAç(sıra, önizlemeler, itemView, recyclerView, ArrayList())
            }
        }
    }

    companion object {
        /**
         * The newspaper page's zoom as a backdrop alpha: 1 at rest, 1/scale while the reader has
         * zoomed in (0.5 at twice the size).
         */
        fun getDetayZoomRate(img: PinchImageView): Float {
            val değerler = FloatArray(9)
            img.getOuterMatrix(null).getValues(değerler)
            return Math.min(1f, 1f / değerler[Matrix.MSCALE_X])
        }
    }
}
