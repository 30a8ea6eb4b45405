/*
 * Drives the article detail screen from the WebView's page events and decides where tapped links
 * go. Each callback reads the current preview through `preview.element` as `Önizleme`, and its
 * `postType` picks the branch. Page start, resource loading and page finish show or hide the web
 * view, loading icon and share controls in `root`. `shouldOverrideUrlLoading` sends links to the
 * dialer, the mail app, `Paylaş.urlAç`, another stored post or `F5Spesifik`. The
 * `finishedPlaceholder` flag makes parts of `onPageFinished` run only from the second finish on.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayNestedScrollView
import ixlenix.com.superhaber.DetayWebView
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.SwipeDownScrollView

import kotlin.jvm.internal.Ref

/**
 * `preview` is read again in every callback instead of being copied once, so the client follows
 * whatever element the ref holds at that moment.
 */
class ArticleWebViewClient(
    private val detayFragment: DetayFragment,
    private val preview: Ref.ObjectRef<*>,
    private val root: View,
    private val goToPostWithAnimationFromPost: GoToPostWithAnimation
) :
    WebViewClient() {
    /**
     * Stays false until the first `onPageFinished` returns, so the first finish skips the icon
     * fade and the `YAZAR` button toggle.
     */
    private var finishedPlaceholder = false
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        Log.i("weburl", url.toString())
        // Only redirect posts (`YÖNLENDİRME`) get the spinner, favicon check and scroll reset;
        // other post types just fall through to `super`.
        if ((preview.element as Önizleme).postType == HaberTipi.YÖNLENDİRME) {
            if (ThisApp.homePageUrl != "gazeteoku.com") root.findViewById<DetayWebView>(R.id.postType0WebView)
                .visibility = View.VISIBLE
            root.findViewById<ImageView>(R.id.postType0LoadingIcon).visibility = View.VISIBLE
            // Alpha is reset to 1 because a later `onPageFinished` sets it to 0, which would leave
            // the restarted animation invisible.
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .alpha = 1f
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .startAnimation(
                    AnimationUtils.loadAnimation(
                        MainActivity.activity,
                        R.anim.loading_animation
                    )
                )
            Log.i("pagestarted", "url: $url")
            val favIconView =
                root.findViewById<ImageView>(R.id.favIconImageView)
            // A null favicon hides the icon view, but a non-null favicon neither shows the view
            // again nor sets its image here.
            if (favicon == null) favIconView.visibility = View.INVISIBLE
            // Posted, so the scroll reset runs after the scroll view's already queued work instead
            // of during this callback.
            root.findViewById<DetayNestedScrollView>(R.id.postType0ScrollView).post(
                ScrollResetRunnable(root)
            )
        }
        super.onPageStarted(view, url, favicon)
    }


    override fun onLoadResource(view: WebView?, url: String?) {
        // Redirect posts reveal the web view as soon as resources begin loading, not only when the
        // page finishes.
        if ((preview.element as Önizleme).postType == HaberTipi.YÖNLENDİRME) {
            if (ThisApp.homePageUrl != "gazeteoku.com") root.findViewById<DetayWebView>(R.id.postType0WebView)
                .visibility =
                View.VISIBLE
        }
        super.onLoadResource(view, url)
    }


    // open tel: and mailto: links intent
    override fun shouldOverrideUrlLoading(
        view: WebView?, url: String?
    ): Boolean {
        // Returning false for a null or empty URL leaves loading to the WebView itself.
        if (url == null || url.isEmpty()) return false
        // If starting the dialer or mail intent throws, the failure is logged and the link is
        // dropped.
        try {
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                detayFragment.startActivity(intent)
                return true
            } else if (url.startsWith("mailto:")) {
                view?.context?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                return true
            }
        } catch (e: Exception) {
            // Returns true even on failure, so the WebView does not try to load the `tel:` or
            // `mailto:` URL itself.
            Log.e("urlAç", "Açacak uygulama yok: $url")
            return true
        }
        // This only builds the check; the preferences are read only on the branches that invoke
        // it.
        val urlParamsCheck = BrowserParamsCheck(url)
        if ((preview.element as Önizleme).postType == HaberTipi.YÖNLENDİRME) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (urlParamsCheck()) {
                    Paylaş.urlAç(
                        url,
                        MainActivity.activity
                    )
                    return true
                }
                return false
            }
            Paylaş.urlAç(
                url,
                MainActivity.activity
            )
            return true
        }
        // Every path below returns true, so for non-redirect posts the WebView never loads a link
        // itself.
        val yerelHaberId = SalihFuncLib.yerelHaberLinkindenIdÇıkart(
            url,
            "YH2"
        )
        // A link whose ID maps to a stored preview switches posts in-app: timers are cancelled and
        // the web view is hidden before the animated navigation.
        if (yerelHaberId != null) {
            val kayıtlıÖnizleme = ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(yerelHaberId)
            if (kayıtlıÖnizleme != null) {
                DetayFragment.cancelTimers()
                root.findViewById<DetayWebView>(R.id.postType0WebView).visibility =
                    View.INVISIBLE
                goToPostWithAnimationFromPost(kayıtlıÖnizleme)
                return true
            }
        }
        if (F5Spesifik.isF5()) {
            if (urlParamsCheck()) {
                Paylaş.urlAç(
                    url,
                    MainActivity.activity
                )
                return true
            }
            // The same URL is passed as both arguments.
            F5Spesifik.yönlendirmeOlarakAç(url, url)
            return true
        }
        Paylaş.urlAç(
            url,
            MainActivity.activity,
            false
        )
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (ThisApp.homePageUrl != "gazeteoku.com") root.findViewById<DetayWebView>(R.id.postType0WebView)
            .visibility = View.VISIBLE
        Log.i("webviewload", "onPageFinished loaded url: $url")
        Log.i("webviewload", "onPageFinished intndd url: " + (preview.element as Önizleme).shareLink)
        if ((preview.element as Önizleme).postType == HaberTipi.YÖNLENDİRME) {
            // While `shareLink` holds the loaded URL, the share listeners are applied. The
            // original link is restored afterwards, so the preview object ends unchanged while
            // `mevcutYönlendirmeLinki` keeps the new URL.
            if (url != "about:blank") {
                val öncekiPaylaşımLinki = (preview.element as Önizleme).shareLink
                (preview.element as Önizleme).shareLink = url
                MainActivity.activity.mevcutYönlendirmeLinki = url
                Log.i("setshareurl99", "to: " + Focus.focusedNew?.shareLink)
                Paylaş.paylaşmaDinleyicileriniUygula(
                    root.findViewById<LinearLayout>(R.id.postType0ShareLinearLayout),
                    preview.element as Önizleme
                )
                (preview.element as Önizleme).shareLink = öncekiPaylaşımLinki
            }
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .clearAnimation()
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .visibility = View.INVISIBLE
        }
        if (finishedPlaceholder) {
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .clearAnimation()
            root.findViewById<ImageView>(R.id.postType0LoadingIcon)
                .alpha = 0f
            if ((preview.element as Önizleme).postType == HaberTipi.YAZAR) {
                // Uses nullable lookups so a layout without this button passes silently. The
                // button is hidden on gazeteoku.com and shown otherwise.
                if (ThisApp.homePageUrl == "gazeteoku.com") root.findViewById<Button?>(
                    R.id.postType3hepsiniGösterAlt
                )
                    ?.visibility = View.GONE else root.findViewById<Button?>(
                    R.id.postType3hepsiniGösterAlt
                )?.visibility = View.VISIBLE
            }
        }
        // Set after the check above, which is what makes the first finish skip it.
        finishedPlaceholder = true
        // Unlocks swiping up for redirect posts once loading ends; `SwipeUpUnlockTimer` clears the
        // same flag after a delay.
        if ((preview.element as Önizleme).postType == HaberTipi.YÖNLENDİRME) {
            SwipeDownScrollView.dontSwipeUp = false
        }
    }
}
