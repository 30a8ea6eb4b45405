/*
 * As a Runnable it can be posted, so the text is set later on whichever thread runs it.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Copies the preview's summary into the post-type-2 summary view.
 */
class VideoSummaryTextRunnable(private val view: View, private val önizleme: Önizleme) : Runnable {
    override fun run() {
        // The view must hold this id; otherwise the cast throws.
        val postType2SummaryView = view.findViewById(R.id.postType2SummaryView) as TextView
        postType2SummaryView.text = önizleme.summary
    }
}
