package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.webkit.WebView

import com.salihbalkan.exoplayerproject.ExoFuncLib

import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayNestedScrollView
import ixlenix.com.superhaber.DetayRecyclerView
import ixlenix.com.superhaber.DetayWebView
import ixlenix.com.superhaber.PinchImageView

/**
 * What the user is looking at: the post open in the detail pager with its views, the scroll view
 * of that page, and the tab shown in the list.
 */
object Focus {

    /** The post open in the detail pager; null when no detail is open. */
    var focusedNew: Önizleme? = null

    /** The page's web view; Back walks its history in redirect posts. */
    var focusedToWebView: WebView? = null

    var focusedToScrollView: DetayNestedScrollView? = null

    var focusedTab: Sekme? = null

    /**
     * Called whenever a detail page takes the focus (with its views) and with null when the
     * detail closes. Of the views, only the page's web view is kept: nothing reads the others. A
     * video post that takes the focus gets the player for the stream that was queued for it when
     * its detail came (İndirici.pendingStreamables) while another page had the focus.
     */
    fun setFocusedNew(önizleme: Önizleme?, caller: String, webView: WebView?, contentWebView: DetayWebView?,
                      gazeteResmi: PinchImageView? = null, dikeyGaleri: DetayRecyclerView? = null) {
        Log.i("focusdebug", "$caller: " + önizleme?.id)
        val öncekiId = focusedNew?.id
        focusedNew = önizleme
        focusedToWebView = webView
        if (önizleme != null && önizleme.id != öncekiId) {
            İndirici.pendingStreamables.lastOrNull { it.id == önizleme.id }?.let {
                ExoFuncLib.assignPlayer(it.link, it.videoView, it.fullVideoView, MainActivity.activity.shouldAutoPlayVideo == önizleme.id)
            }
        }
    }

    fun isFocusedToNew(id: String): Boolean = focusedNew?.id == id
}
