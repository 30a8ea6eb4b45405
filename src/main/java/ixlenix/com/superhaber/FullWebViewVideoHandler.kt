package ixlenix.com.superhaber

import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import ixlenix.com.ixlenix.superhaber.DetaylarViewPager
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R

/**
 * Takes a detail page's web video to full screen and back.
 */
object FullWebViewVideoHandler {

    /** The web view whose video is full screen now, or null. Back does nothing while it is set. */
    var fullScreenVideoWebView: WebView? = null

    /**
     * When client's video goes full screen (shown in container, an overlay over the whole detail
     * page, brought in front of the page's other views), the window hides the status bar and neither paging nor pulling the detail down can
     * move it. When the video comes back, that is undone and the page's scroll view (if any)
     * returns to where the reader was.
     */
    fun setFullscreenListener(client: FullScreenChromeClient, webView: WebView, container: ViewGroup, scrollView: DetayNestedScrollView? = null) {
        var eskiKaydırma = 0

        client.tamEkranDinleyicisi = { tamEkran ->
            val viewPager = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
            if (tamEkran) {
                fullScreenVideoWebView = webView
                eskiKaydırma = scrollView?.scrollY ?: 0
                container.bringToFront()

                MainActivity.activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                viewPager.setPagingEnabled(false)
                SwipeDownScrollView.dontSwipe = true
            } else {
                scrollView?.post {
                    scrollView.scrollTo(0, eskiKaydırma)
                }

                MainActivity.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                viewPager.setPagingEnabled(true)
                SwipeDownScrollView.dontSwipe = false
                fullScreenVideoWebView = null
            }
        }
    }
}
