/*
 * Runnable that sets the horizontal title text view of a type-1 post layout to the preview's
 * title.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class HorizontalTitleRunnable(private val view: View, private val önizleme: Önizleme) : Runnable {
    override fun run() {
        view.findViewById<TextView>(R.id.postType1YatayBaşlıkTextView).text = önizleme.title

    }

}
