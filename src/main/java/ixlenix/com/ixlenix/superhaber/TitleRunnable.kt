/*
 * Runnable that sets the post's main title text view to the preview's title.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class TitleRunnable(private val view: View, private val önizleme: Önizleme) : Runnable {
    override fun run() {
        view.findViewById<TextView>(R.id.postType0TitleView).text = önizleme.title
    }

}
