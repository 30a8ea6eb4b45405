/*
 * Binds the newspapers strip cell of a component list. The cell's rank among the newspaper
 * locations picks one pack from gazeteler, and an empty or missing pack hides the cell. Otherwise
 * the pack goes to the strip's inner RecyclerView.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.view.View

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.GazetelerAdaptörü
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.RecyclerViewInsideViewPager
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class Gazeteler {
    companion object {
        /**
         * Binds the newspapers strip of the cell at iInput; its rank among the newspaper locations
         * picks the pack.
         */
        fun bind(itemView: View, iInput: Int, components: ArrayList<ListComponent>, gazeteler: ArrayList<ArrayList<Gazete>>) {
            // This runs before the pack check, so it applies to cells that end up hidden too.
            ÖnizlemeAdaptörü.setMarginTopToView(itemView, components, iInput, true)

            val paket = gazeteler.getOrNull(Config.getGazetelerLocations(components).indexOf(iInput))
            if (paket.isNullOrEmpty()) { hücreyiGöster(itemView, false); return }
            hücreyiGöster(itemView, true)

            val gazetelerRecyclerView = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.gazetelerRecyclerView)
            val mevcut = gazetelerRecyclerView.adapter
            // A recycled cell keeps its GazetelerAdaptörü, which takes the new pack and is
            // notified instead of being rebuilt.
            if (mevcut is GazetelerAdaptörü) {
                mevcut.gazeteler = paket
                mevcut.notifyDataSetChanged()
            } else {
                gazetelerRecyclerView.adapter = GazetelerAdaptörü(paket, gazetelerRecyclerView)
            }
        }
    }
}
