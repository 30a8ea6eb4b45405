/*
 * On each layout change, puts "1/N" into an empty gallery position label when the gallery holds
 * more than one item, and otherwise logs the label's current text.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.view.View
import android.widget.TextView

class GaleriLayoutChangeListener(private val galeriRecyclerView: RecyclerViewInsideViewPager,private val view:View) : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int)
    {
        // A label that already has text is left alone, so only a layout with an empty label fills
        // it: 3 items give "1/3", while 1 item leaves it empty.
        if (view.findViewById<TextView>(R.id.yatayGaleriSıraTextView).text.toString()==""&&galeriRecyclerView.adapter!!.itemCount >1)
        {view.findViewById<TextView>(R.id.yatayGaleriSıraTextView).text="1/${galeriRecyclerView.adapter!!.itemCount}"}
        else 
        Log.e("changed", "${view.findViewById<TextView>(R.id.yatayGaleriSıraTextView).text} != 1/1")
    }

}
