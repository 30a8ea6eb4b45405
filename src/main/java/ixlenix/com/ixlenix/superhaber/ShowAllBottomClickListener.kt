package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.Button

/**
 * The lower "hepsini göster" button does what the upper one does.
 */
internal class ShowAllBottomClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.findViewById<Button>(R.id.postType3hepsiniGösterÜst).performClick()
    }
}
