/*
 * Fills the feed's authors slider row: the cell's rank among the author cell positions picks its
 * pack of author posts, and the row is hidden when that pack is missing or empty. Otherwise the
 * pack goes to the row's inner list, reusing that list's adapter when the recycled view already
 * has one.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.view.View

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.RecyclerViewInsideViewPager
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.YazarlarAdaptörü
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class Yazarlar {
    companion object {
        /**
         * Binds the authors slider of the cell at iInput: the author posts of its pack, one
         * author card each. The list's orientation is set by the adapter before this call.
         */
        fun bind(itemView: View, iInput: Int, components: ArrayList<ListComponent>, yazarlar: ArrayList<ArrayList<Önizleme>>) {
            ÖnizlemeAdaptörü.setMarginTopToView(itemView, components, iInput, true)

            // indexOf gives -1 when iInput is not an author position, and getOrNull turns that, or
            // a rank past the end, into null. For example, positions [3, 9] with iInput 9 pick
            // yazarlar[1].
            val paket = yazarlar.getOrNull(Config.getAuthorsLocations(components).indexOf(iInput))
            // Both a null and an empty pack pass false to hücreyiGöster and stop before the list
            // is touched.
            if (paket.isNullOrEmpty()) { hücreyiGöster(itemView, false); return }
            hücreyiGöster(itemView, true)

            val yazarHaberleriRecyclerView = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.yazarHaberleriRecyclerView)
            val mevcut = yazarHaberleriRecyclerView.adapter
            // A recycled view keeps its adapter, so the adapter takes the new pack and redraws
            // instead of being replaced.
            if (mevcut is YazarlarAdaptörü) {
                mevcut.önizlemeler = paket
                mevcut.notifyDataSetChanged()
            } else {
                yazarHaberleriRecyclerView.adapter = YazarlarAdaptörü(paket, yazarHaberleriRecyclerView)
            }
        }
    }
}
