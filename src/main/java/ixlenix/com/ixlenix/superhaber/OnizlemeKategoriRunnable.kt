/*
 * When run, shows the preview's category in the category label, padded with two spaces on each
 * side and colored from Config.category_text_color, or hides the label if the category is empty.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.view.View
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

class OnizlemeKategoriRunnable(private val önizleme: Önizleme, private val view: View) : Runnable
{
    override fun run()
    {
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        if (önizleme.category.isNotEmpty())
        {
            view.findViewById<TextView>(R.id.postType2CatView).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.postType2CatView).text = "  ${önizleme.category}  "
            view.findViewById<TextView>(R.id.postType2CatView).setTextColor(Color.parseColor(Config.category_text_color))
        } else view.findViewById<TextView>(R.id.postType2CatView).visibility = View.INVISIBLE
    }
}
