/*
 * Makes the toolbar author name and author image visible when the preview at the given index is
 * not of type GAZETE, finding the views through the shared MainActivity.activity reference. It
 * never hides them.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

import de.hdodenhof.circleimageview.CircleImageView

internal class AuthorBarShowRunnable(private val targetPreviews: ArrayList<Önizleme>, private val index: Int) : Runnable {

    override fun run() {
        if (targetPreviews[index].postType != HaberTipi.GAZETE) {
            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).setVisibility(View.VISIBLE)
            MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).setVisibility(View.VISIBLE)
        }
    }
}
