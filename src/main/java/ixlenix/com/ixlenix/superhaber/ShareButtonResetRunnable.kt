/*
 * Animates the share bar icon back to scale 1 over 150 ms, undoing the click enlargement.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.ImageView

internal class ShareButtonResetRunnable(private val listener: ShareButtonClickListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<ImageView>(R.id.barPaylaş).animate().scaleX(1f).scaleY(1f).setDuration(150).withLayer()
    }
}
