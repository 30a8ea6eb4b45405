package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.TekliHaberÖnizlemesi

/**
 * The pages of a paired-news slider. Each page shows two previews side by side (items 2p and
 * 2p + 1), the last page one if the count is odd; with Config.cut_slider_news every preview is a
 * page of its own, half the screen wide. ikiliKareMi picks the square card.
 */
class İkiliHaberAdaptörü(var önizlemeler: ArrayList<Önizleme>, val context: Context, var recyclerView: RecyclerView, val ikiliKareMi: Boolean) :
    RecyclerView.Adapter<İkiliHaberAdaptörü.İkiliHaberViewHolder>() {

    override fun getItemCount(): Int {
        if (Config.cut_slider_news)
            return önizlemeler.size
        return (önizlemeler.size + 1) / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): İkiliHaberViewHolder {
        val sayfa = LayoutInflater.from(context).inflate(R.layout.ikili_haber_sayfasi, parent, false)
        val kart = if (ikiliKareMi) R.layout.ikili_kare_haber_karti else R.layout.ikili_haber_karti
        LayoutInflater.from(context).inflate(kart, sayfa.findViewById<FrameLayout>(R.id.çiftinSolTeki), true)
        LayoutInflater.from(context).inflate(kart, sayfa.findViewById<FrameLayout>(R.id.çiftinSağTeki), true)
        if (Config.cut_slider_news) {
            sayfa.findViewById<FrameLayout>(R.id.çiftinSağTeki).visibility = View.GONE
            sayfa.layoutParams.width = SalihFuncLib.getScreenDisplay().width / 2
        }
        return İkiliHaberViewHolder(sayfa)
    }

    override fun onBindViewHolder(holder: İkiliHaberViewHolder, position: Int) {
        holder.setData(position)
    }

    /**
     * Moves the highlighted bead of the slider's bead row to the page that is fully shown.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val sayfa = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val boncuklar = (recyclerView.parent as View).findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout)
                if (0 <= sayfa && sayfa < boncuklar.childCount) {
                    for (i in 0 until boncuklar.childCount) {
                        boncuklar.getChildAt(i).findViewById<ImageView>(R.id.ikiliHaberBoncuğuImageView).alpha = if (i == sayfa) 1.0f else 0.15f
                    }
                }
            }
        })
    }

    inner class İkiliHaberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(sayfa: Int) {
            val sol = itemView.findViewById<FrameLayout>(R.id.çiftinSolTeki)
            val sağ = itemView.findViewById<FrameLayout>(R.id.çiftinSağTeki)
            if (Config.cut_slider_news) {
                kartıBağla(sol, sayfa)
                return
            }
            kartıBağla(sol, 2 * sayfa)
            // The right half of a last, single preview is INVISIBLE, so the left keeps its width.
            if (2 * sayfa + 1 < önizlemeler.size) {
                sağ.visibility = View.VISIBLE
                kartıBağla(sağ, 2 * sayfa + 1)
            } else {
                sağ.visibility = View.INVISIBLE
            }
        }

        /**
         * A card is drawn as the four-box halves are; its tap opens the detail over this slider.
         */
        private fun kartıBağla(yarı: View, sıra: Int) {
            TekliHaberÖnizlemesi.bind(yarı, sıra, ArrayList(), önizlemeler, recyclerView, 0, sıra, sıra, 6)
        }
    }
}
