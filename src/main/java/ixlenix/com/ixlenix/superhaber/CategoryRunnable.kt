/*
 * Runnable that shows the preview's category on the post's category label, or hides the label when
 * the category is empty.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class CategoryRunnable(private val önizleme: Önizleme, private val view: View) : Runnable {
    override fun run() {
        if (önizleme.category.length != 0) {
            view.findViewById<TextView>(R.id.postType0CatView).visibility = View.VISIBLE
            // Two spaces pad each side, so "News" shows as "  News  ".
            view.findViewById<TextView>(R.id.postType0CatView).text = "  " + önizleme.category + "  "
            // Color.parseColor throws if the configured color string is not a valid color.
            view.findViewById<TextView>(R.id.postType0CatView).setTextColor(Color.parseColor(Config.category_text_color))
        }
        else {
            // INVISIBLE, not GONE, so the label keeps its space in the layout.
            view.findViewById<TextView>(R.id.postType0CatView).visibility = View.INVISIBLE
        }
    }
}
