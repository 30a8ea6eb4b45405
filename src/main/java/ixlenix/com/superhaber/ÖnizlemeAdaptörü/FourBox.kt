/*
 * Fills one four-box list row with news previews laid out two per row. The preview group for
 * adapter position i is found by taking i's index in Config.getFourBoxLocations(components) and
 * using it to index fourBoxes. The container is cleared first. Then, for each even index, a paired
 * layout is inflated, given its top margin, and bound left and right through
 * TekliHaberÖnizlemesi.bind. The row is then appended to the container.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü

class FourBox {
    companion object{
        public fun bind(itemView: View,
                        i:Int,
                        components:ArrayList<ListComponent>,
                        fourBoxes: java.util.ArrayList<java.util.ArrayList<Önizleme>>){
            // Requires i to appear in the locations list, or indexOf returns -1 and the lookup
            // throws; e.g. locations [2, 5, 9] with i = 5 give index 1, so fourBoxes[1] is used.
            val fourBox = fourBoxes[Config.getFourBoxLocations(components).indexOf(i)]

            // Clearing first keeps a rebind of the same itemView from stacking rows on top of
            // those from an earlier bind.
            itemView.findViewById<LinearLayout>(R.id.fourBoxLinearLayout).removeAllViews()
            // j advances for every preview, but rows are built only at even j; odd entries are
            // consumed as right halves. For example, five previews give rows at j = 0, 2 and 4.
            var j = 0
            fourBox.forEach {
                // Each inflated row shows two previews: the one at j and, if present, the one at j + 1
                if(j % 2 == 0){
                    val fourBoxLayout = LayoutInflater.from(MainActivity.activity).inflate(com.ixlenix.medyaradar.R.layout.haber_onizlemesi_6, itemView.findViewById<LinearLayout>(R.id.fourBoxLinearLayout), false)
                    ÖnizlemeAdaptörü.setMarginTopToView(fourBoxLayout, components, i)

                    TekliHaberÖnizlemesi.bind(fourBoxLayout.findViewById<View>(R.id.çiftinSolTeki),
                            j,
                            components,
                            fourBox,
                            null,
                            0,
                            0,
                            i,
                            6)

                    // With an odd count, such as five previews, the last row has no partner, so
                    // its right slot is hidden instead of bound.
                    if((j+1) in fourBox.indices){
                        fourBoxLayout.findViewById<View>(R.id.çiftinSağTeki).visibility = View.VISIBLE
                        TekliHaberÖnizlemesi.bind(fourBoxLayout.findViewById<View>(R.id.çiftinSağTeki),
                                j + 1,
                                components,
                                fourBox,
                                null,
                                0,
                                0,
                                i,
                                6)
                    }else{
                        fourBoxLayout.findViewById<View>(R.id.çiftinSağTeki).visibility = View.GONE
                    }

                    // Rows are appended in index order, so previews read left to right and then
                    // top to bottom.
                    itemView.findViewById<LinearLayout>(R.id.fourBoxLinearLayout).addView(fourBoxLayout)
                }
                j++
            }
        }
    }
}
