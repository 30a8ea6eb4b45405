package ixlenix.com.superhaber

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.Paylaş

/**
 * The settings and client shared by the app's plain web views: the full-screen page
 * (FullscreenWebViewActivity) and the web view cell of a list.
 */
object DünyaWebviewHandler {

    /**
     * Scripts and page storage on, the page fitted to the view's width. A page shown full screen
     * follows its links itself. A list cell stays where it is: a link tapped in it opens outside the
     * list, through Paylaş.urlAç.
     */
    fun setupWebView(webView: WebView, inList: Boolean) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (inList) {
                    Paylaş.urlAç(request.url.toString(), MainActivity.activity)
                }
                return inList
            }
        }
    }
}
