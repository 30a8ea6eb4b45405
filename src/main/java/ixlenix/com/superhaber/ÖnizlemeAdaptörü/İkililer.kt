/*
 * Binds a carousel of news pairs. The cell's rank among all pair locations picks its pack. The
 * carousel's adapter is built once and is refilled when the cell is recycled, and the adapter is
 * also told whether the cell is a square-pair location. Below the carousel, a row of beads marks
 * the pages, and the bead at the first visible position is fully opaque. An empty pack keeps the
 * cell as a hidden 1x1 px row.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.RecyclerViewInsideViewPager
import ixlenix.com.ixlenix.superhaber.SalihFuncLib
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İkiliHaberAdaptörü
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class İkililer {
    companion object{
        fun bind(itemView: View, iInput: Int, components: ArrayList<ListComponent>, ikiliHaberler: ArrayList<ArrayList<Önizleme>>){
            // iInput must be one of the pair locations. Otherwise indexOf gives -1 and the lookup
            // into ikiliHaberler throws IndexOutOfBoundsException.
            val iIkiliKareListesindeMi = Config.getİkiliKareLocations(components).contains(iInput)
            val ikiliKarePaketleriSiraParcaIndex = Config.getTümİkililerLocations(components).indexOf(iInput)
            var ikiliAdaptör = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).adapter
            // A recycled cell keeps its adapter. Its RecyclerView and pack are swapped in before
            // notifyDataSetChanged, so each bind does not build a new adapter.
            if(ikiliAdaptör==null){
                ikiliAdaptör = İkiliHaberAdaptörü(ikiliHaberler[ikiliKarePaketleriSiraParcaIndex],  MainActivity.activity,itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView),iIkiliKareListesindeMi)
                itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).adapter = ikiliAdaptör
            }
            else{
                (itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).adapter as İkiliHaberAdaptörü).recyclerView = itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView)
                (itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).adapter as İkiliHaberAdaptörü).önizlemeler = ikiliHaberler[ikiliKarePaketleriSiraParcaIndex]
                itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).adapter!!.notifyDataSetChanged()
            }
            // The scroll back to item 0, with a 10 px offset, is posted to the carousel's queue,
            // so it runs after this bind returns rather than in the middle of it.
            itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).post {
                (itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,10
                )
            }
            // The left padding is 8 passed through SalihFuncLib.convertToPx, and it is reapplied
            // on every bind.
            itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).setPadding(SalihFuncLib.convertToPx(8f),0,0,0)
            // An empty pack shrinks the row to 1×1 px and hides it. Otherwise the row gets the full
            // width and wraps its content.
            if(ikiliHaberler.get(ikiliKarePaketleriSiraParcaIndex).size<=0){
                Log.i("castdebug","Ğ")
                itemView.layoutParams = ConstraintLayout.LayoutParams(1,1)
                itemView.visibility=View.INVISIBLE
            }
            else{
                itemView.visibility=View.VISIBLE
                Log.i("castdebug","H")
                itemView.layoutParams= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            }
            // The previous pack's beads are removed first, so a recycled cell does not pile up
            // beads from earlier binds.
            itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).removeAllViews() //Sil
            if(Config.cut_slider_news){
                itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).visibility=View.GONE
            }
            else{
                // One bead for every pair of news, rounded up
                var sliderSayisi = (ikiliHaberler.get(ikiliKarePaketleriSiraParcaIndex).size - ikiliHaberler.get(ikiliKarePaketleriSiraParcaIndex).size % 2) / 2
                // For example, 5 news give (5 - 1) / 2 = 2 plus 5 % 2 = 1, so 3 beads, while 4
                // news give exactly 2.
                sliderSayisi += ikiliHaberler.get(ikiliKarePaketleriSiraParcaIndex).size % 2
                for (i in 0 until sliderSayisi) {
                    val bead = LayoutInflater.from(MainActivity.activity).inflate(com.ixlenix.medyaradar.R.layout.ikili_haber_boncugu,null,false)
                    // Every bead starts dimmed to 0.15, and at most one is raised to full opacity
                    // below.
                    bead.findViewById<ImageView>(R.id.ikiliHaberBoncuğuImageView).alpha = 0.15f
                    itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).addView(bead)
                }
                // A bead is lit only when the first visible position has a bead at that index.
                // With nothing laid out, the position is RecyclerView.NO_POSITION (-1) and no bead
                // is lit.
                var visiblePos = (itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).childCount > visiblePos && 0 <= visiblePos) {
                    Log.i("dibag","${itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).childCount} vs ${visiblePos}")
                    val childView = itemView.findViewById<LinearLayout>(R.id.ikiliHaberBoncuklarıLinearLayout).getChildAt(visiblePos)
                    val bead = childView.findViewById<ImageView>(R.id.ikiliHaberBoncuğuImageView)
                    bead.alpha = 1.0f
                }
            }

            // The top margin goes on the inner carousel, not on the cell itself.
            ÖnizlemeAdaptörü.setMarginTopToView(itemView.findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView), components, iInput)

        }
    }
}
