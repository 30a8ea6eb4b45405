/*
 * Shows the page named by the "link" intent extra in a full-screen WebView with an on-screen back
 * button. onCreate stores the instance and an active flag in the companion, hides the action bar
 * and sets the full-screen window flag. It then passes the WebView to
 * DünyaWebviewHandler.setupWebView and loads the URL. onPause clears the active flag.
 */
package ixlenix.com.superhaber

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView

import com.ixlenix.medyaradar.R

import kotlin.TypeCastException

class FullscreenWebViewActivity : AppCompatActivity() {

    /**
     * Process-wide state that other code can read: the most recently created instance and whether
     * it has been paused since.
     */
    companion object {
        var isActive = false
        var activity: FullscreenWebViewActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FullscreenWebViewActivity.activity = this
        FullscreenWebViewActivity.isActive = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_webview)

        // supportActionBar is null when the theme has no action bar; the !! turns that into a
        // NullPointerException, which is caught here.
        try {
            // Attempt to hide the action bar in a try-catch block
            supportActionBar!!.hide()
        } catch (e: NullPointerException) {
            // do nothing, there is no action bar to hide
        }
        // Make activity look like it is in the full screen
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val webViewToLoad: WebView = findViewById(ixlenix.com.ixlenix.superhaber.R.id.fullWebView)
        // The WebView is configured before any URL is loaded into it.
        DünyaWebviewHandler.setupWebView(webViewToLoad, false)
        val webView: WebView = findViewById(ixlenix.com.ixlenix.superhaber.R.id.fullWebView)
        // Needs a String "link" extra. A missing extras Bundle throws NullPointerException, a
        // missing key throws TypeCastException, and a non-String value throws ClassCastException.
        webView.loadUrl((intent.extras!!.get("link") ?: throw TypeCastException("null cannot be cast to non-null type kotlin.String")) as String)

        val backButton: ImageView = findViewById(ixlenix.com.ixlenix.superhaber.R.id.fullWebViewBackButton)
        // The on-screen arrow goes through the same onBackPressed path as the system back key.
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        FullscreenWebViewActivity.isActive = false
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
