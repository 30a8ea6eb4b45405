package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.changeResolution

/**
 * The pages of a headline carousel. The pack is repeated 50 times and the list starts at the 25th
 * round, so it runs round both ways; page p shows pack[p % size]. A thin slider (inceMi) shows no
 * image.
 */
class ManşetlerAdaptörü(var önizlemeler: ArrayList<Önizleme>, var inceMi: Boolean, val recyclerView: RecyclerView, val aspect: Float) :
    RecyclerView.Adapter<ManşetlerAdaptörü.ManşetViewHolder>() {

    override fun getItemCount(): Int {
        return önizlemeler.size * 50
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManşetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.manset_item_layout, parent, false)
        return ManşetViewHolder(view)
    }

    override fun onBindViewHolder(holder: ManşetViewHolder, position: Int) {
        holder.setData(position % önizlemeler.size)
    }

    inner class ManşetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(sıra: Int) {
            val önizleme = önizlemeler[sıra]
            itemView.findViewById<CustomFontTextView>(R.id.manşetBaşlığı).text = önizleme.shortTitle
            itemView.findViewById<CustomFontTextView>(R.id.manşetKategorisi).text = önizleme.category
            // A missing or malformed category colour keeps the layout's text colour.
            try {
                itemView.findViewById<CustomFontTextView>(R.id.manşetKategorisi).setTextColor(Color.parseColor(önizleme.kategoriRengi))
            } catch (e: Exception) {
            }

            val resim = itemView.findViewById<ImageView>(R.id.manşetResmi)
            if (inceMi) {
                resim.visibility = View.GONE
            } else {
                resim.visibility = View.VISIBLE
                // The image keeps the preview aspect ratio over the full screen width.
                resim.layoutParams.height = (SalihFuncLib.getScreenDisplay().width / aspect).toInt()
                resim.requestLayout()
                // A non-empty customImgLink takes precedence over imgLink.
                val link = if (önizleme.customImgLink.isNotEmpty()) önizleme.customImgLink else önizleme.imgLink
                İndirici.resimYükle(changeResolution(link, 2, "manşet"), resim, com.ixlenix.medyaradar.R.drawable.placeholder, false, false, "manşet")
            }

            itemView.setOnClickListener {
                MainActivity.activity.detaylarıAç(sıra, önizlemeler, itemView, recyclerView, ArrayList())
            }
        }
    }
}
