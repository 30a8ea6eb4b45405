package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.ManşetlerAdaptörü
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.RecyclerViewInsideViewPager
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class Manşetler {
    companion object {
        /**
         * Binds a headline carousel: view type 1 is a slider, 7 a thin slider. The cell's rank
         * among the locations of its kind picks the pack.
         */
        fun bind(
            itemView: View,
            viewType: Int,
            iInput: Int,
            components: ArrayList<ListComponent>,
            inceManşetler: ArrayList<ArrayList<Önizleme>>,
            manşetler: ArrayList<ArrayList<Önizleme>>,
            adapter: ÖnizlemeAdaptörü
        ) {
            ÖnizlemeAdaptörü.setMarginTopToView(itemView, components, iInput, true)

            val inceMi = viewType == 7
            val paket = if (inceMi) {
                inceManşetler.getOrNull(Config.getİnceManşetLocations(components).indexOf(iInput))
            } else {
                manşetler.getOrNull(Config.getManşetLocations(components).indexOf(iInput))
            }

            // An empty or missing pack keeps the cell as a hidden 1x1 px row, so the item count
            // stays the same.
            if (paket.isNullOrEmpty()) { hücreyiGöster(itemView, false); return }
            hücreyiGöster(itemView, true)

            val manşetlerRecyclerView = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
            val mevcut = manşetlerRecyclerView.adapter
            if (mevcut is ManşetlerAdaptörü) {
                mevcut.önizlemeler = paket
                mevcut.inceMi = inceMi
                mevcut.notifyDataSetChanged()
            } else {
                manşetlerRecyclerView.adapter = ManşetlerAdaptörü(paket, inceMi, manşetlerRecyclerView, adapter.getAspect())
            }
            // The carousel starts in the middle of its repeated pages, so it can be swiped either way.
            (manşetlerRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(paket.size * 25)
        }
    }
}
