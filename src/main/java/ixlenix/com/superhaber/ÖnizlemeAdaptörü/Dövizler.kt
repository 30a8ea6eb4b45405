/*
 * Binds the currency strip cell of a component list. The cell's rank among the currency locations
 * picks a pack from dövizler, and an empty or missing pack hides the cell. Otherwise the pack goes
 * to the strip's inner RecyclerView, whose DövizlerAdaptörü is reused when the recycled cell
 * already has one.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.view.View

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.DövizlerAdaptörü
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.RecyclerViewInsideViewPager
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class Dövizler {
    companion object {
        /**
         * Binds the currency strip of the cell at iInput; its rank among the currency locations
         * picks the pack.
         */
        fun bind(itemView: View, iInput: Int, components: ArrayList<ListComponent>, dövizler: ArrayList<ArrayList<Döviz>>) {
            ÖnizlemeAdaptörü.setMarginTopToView(itemView, components, iInput, true)

            // indexOf gives -1 for a cell that is not at a currency location, and getOrNull then
            // returns null. With locations [3, 9], iInput 9 takes the second pack.
            val paket = dövizler.getOrNull(Config.getDövizLocations(components).indexOf(iInput))
            if (paket.isNullOrEmpty()) { hücreyiGöster(itemView, false); return }
            hücreyiGöster(itemView, true)

            val dövizlerRecyclerView = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.dövizlerRecyclerView)
            val mevcut = dövizlerRecyclerView.adapter
            if (mevcut is DövizlerAdaptörü) {
                mevcut.dövizler = paket
                mevcut.notifyDataSetChanged()
            } else {
                dövizlerRecyclerView.adapter = DövizlerAdaptörü(paket)
            }
        }
    }
}
