/*
 * Shares the focused item's link, then plays a 150 ms enlarge animation whose end action,
 * ShareButtonResetRunnable, scales the icon back.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi

internal class ShareButtonClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks while the share icon is not at alpha 1 are ignored, animation included.
        if (activity.findViewById<ImageView>(R.id.barPaylaş).alpha == 1f)
        {
            // A YÖNLENDİRME item shares mevcutYönlendirmeLinki only when that string is non-empty;
            // otherwise it falls through to the item's shareLink.
            if (Focus.focusedNew!= null && (Focus.focusedNew!!.postType == HaberTipi.YÖNLENDİRME && activity.mevcutYönlendirmeLinki.length > 0))
            {
                Log.i("setshareurl99","sharing A: " + activity.mevcutYönlendirmeLinki)
                Paylaş.paylaş(activity.mevcutYönlendirmeLinki)
            }
            else if (Focus.focusedNew != null) {
                Log.i("setshareurl99","sharing B: " + Focus.focusedNew!!.shareLink)
                Paylaş.paylaş(Focus.focusedNew!!.shareLink)

            } else
            {
                activity.setLog("Haber paylaşma başarısız oldu.", Toast.LENGTH_LONG)
            }
            activity.findViewById<ImageView>(R.id.barPaylaş).animate().scaleX(1.8f).scaleY(1.8f).setDuration(150).withLayer().withEndAction(ShareButtonResetRunnable(this))

        }

    }
}
