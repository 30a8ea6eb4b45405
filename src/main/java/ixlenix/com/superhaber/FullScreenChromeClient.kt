package ixlenix.com.superhaber

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Lets a video in a detail's web view go full screen: the page's player view is shown in the
 * container (videoLayout / videoLayout2) instead of the web view, and back again when the video
 * leaves full screen. FullWebViewVideoHandler registers tamEkranDinleyicisi to hear of both.
 */
class FullScreenChromeClient : WebChromeClient() {

    private var container: ViewGroup? = null
    private var webView: WebView? = null

    private var tamEkranGörünümü: View? = null
    private var tamEkranCallback: CustomViewCallback? = null
    private var containerEskiGörünürlüğü = View.GONE

    /** Told true when the video goes full screen and false when it comes back. */
    var tamEkranDinleyicisi: ((Boolean) -> Unit)? = null

    fun setCustomViewContainer(container: ViewGroup) {
        this.container = container
    }

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val container = this.container
        // Only one video can be full screen; without a container there is nowhere to show it.
        if (tamEkranGörünümü != null || container == null) {
            callback.onCustomViewHidden()
            return
        }
        tamEkranGörünümü = view
        tamEkranCallback = callback
        containerEskiGörünürlüğü = container.visibility
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        webView?.visibility = View.INVISIBLE
        tamEkranDinleyicisi?.invoke(true)
    }

    override fun onHideCustomView() {
        val view = tamEkranGörünümü ?: return
        container?.removeView(view)
        container?.visibility = containerEskiGörünürlüğü
        webView?.visibility = View.VISIBLE
        tamEkranGörünümü = null
        tamEkranCallback?.onCustomViewHidden()
        tamEkranCallback = null
        tamEkranDinleyicisi?.invoke(false)
    }
}
