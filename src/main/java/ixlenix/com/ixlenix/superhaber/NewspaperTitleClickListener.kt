/*
 * A tap on the newspaper title is routed to the drop-down arrow image, so both taps trigger the
 * same click listener.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView

internal class NewspaperTitleClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        root.findViewById<ImageView>(R.id.gazeteDropDownImageView).performClick()
    }
}
