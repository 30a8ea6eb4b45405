/*
 * Runnable that copies the preview's date string, unchanged, into the post's date text view.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class DateRunnable(private val view: View, private val önizleme: Önizleme) : Runnable {
    override fun run() {
        view.findViewById<TextView>(R.id.postType0DateView).text = önizleme.date
    }
}
