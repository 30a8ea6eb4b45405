package ixlenix.com.ixlenix.superhaber

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.FullscreenWebViewActivity

/**
 * Sharing links and opening them outside the detail pages.
 */
object Paylaş {

    /**
     * uygulamaİçinde: the page opens in the app's full-screen web view (FullscreenWebViewActivity),
     * as site pages that are not articles do. Otherwise the link goes to whatever app handles it:
     * the browser, or the app of another scheme.
     */
    fun urlAç(url: String, activity: Activity, uygulamaİçinde: Boolean = false) {
        Log.i("urlAç", "$url, uygulama içinde: $uygulamaİçinde")
        try {
            if (uygulamaİçinde) {
                activity.startActivity(Intent(activity, FullscreenWebViewActivity::class.java).putExtra("link", url))
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: ActivityNotFoundException) {
            Log.e("urlAç", "Açacak uygulama yok: $url")
        }
    }

    /**
     * The system share sheet with the link as plain text.
     */
    fun paylaş(link: String) {
        val gönderim = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        MainActivity.activity.startActivity(Intent.createChooser(gönderim, "Paylaş"))
    }

    /**
     * The page's share bar and every button in it share the post's share link as it is now (callers may
     * set it just for this call).
     */
    fun paylaşmaDinleyicileriniUygula(layout: LinearLayout, önizleme: Önizleme) {
        val link = önizleme.shareLink
        layout.setOnClickListener(PaylaşmaButonuDinleyicisi(link))
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).setOnClickListener(PaylaşmaButonuDinleyicisi(link))
        }
    }
}
