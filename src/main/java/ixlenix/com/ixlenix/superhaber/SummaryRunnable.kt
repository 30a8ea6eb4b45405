/*
 * Runnable that puts the preview's summary into the summary text view of the post layout.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class SummaryRunnable(private val view: View, private val önizleme: Önizleme) : Runnable {
    override fun run() {
        view.findViewById<TextView>(R.id.postType0SummaryView).text = önizleme.summary
    }

}
