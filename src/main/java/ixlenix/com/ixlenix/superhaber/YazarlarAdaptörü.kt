package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.YazarHaberi

/**
 * The author posts of an authors slider, one author card each, drawn by YazarHaberi. A tap opens
 * the post's detail.
 */
class YazarlarAdaptörü(var önizlemeler: ArrayList<Önizleme>, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<YazarlarAdaptörü.YazarViewHolder>() {

    override fun getItemCount(): Int {
        return önizlemeler.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YazarViewHolder {
        // The same card the list uses for author posts (view type 6).
        val view = if (ThisApp.homePageUrl == "gazeteoku.com") {
            LayoutInflater.from(parent.context).inflate(R.layout.yazar_haberi_card_gazeteoku, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.yazar_haberi_card, parent, false)
        }
        return YazarViewHolder(view)
    }

    override fun onBindViewHolder(holder: YazarViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class YazarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(sıra: Int) {
            // YazarHaberi also makes a tap open the post's detail over this slider.
            YazarHaberi.bind(itemView, sıra, ArrayList(), önizlemeler, recyclerView)
        }
    }
}
