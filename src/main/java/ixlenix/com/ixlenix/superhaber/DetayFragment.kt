/*
 * Builds and fills one detail page of a paged post viewer. The page index arrives as the "Text"
 * argument and selects an Önizleme from DetayYöneticisi.mevcutDetayÖnizlemeleri. onCreateView
 * picks a layout from the post's HaberTipi and Config.postPageType, loads a placeholder page and
 * attaches WebView clients. Those clients route tapped links to a stored post, an outside app or
 * Paylaş.urlAç. onViewCreated then configures WebViews, styles, the toolbar and per-type content,
 * and it starts the article download only for the page that equals DetayYöneticisi.belirliHedef.
 * The companion object holds state that every page shares: the open newspaper menu background,
 * views by index, running timers, and flags for post-in-post navigation and reading mode.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.CustomViewPager
import ixlenix.com.superhaber.DetayNestedScrollView
import ixlenix.com.superhaber.DetayRecyclerView
import ixlenix.com.superhaber.DetayWebView
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.FullScreenChromeClient
import ixlenix.com.superhaber.FullWebViewVideoHandler
import ixlenix.com.superhaber.KaydetTextView
import ixlenix.com.superhaber.PinchImageView
import ixlenix.com.superhaber.SwipeDownScrollView
import ixlenix.com.superhaber.YSB_StyleParser
import ixlenix.com.superhaber.YazarAramaAdaptörü
import ixlenix.com.superhaber.changeResolution

import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * One detail page. Its only instance state is the page index text; all post data is read from
 * DetayYöneticisi, Config, ThisApp and the companion object.
 */
class DetayFragment : Fragment() {

    /**
     * Shared by every DetayFragment instance. Values here outlive a single page, and whichever
     * page set a value last overwrites it for all of them.
     */
    companion object {

        /**
         * Background view of an open newspaper menu. tryToDismissGazeteMenü treats null as meaning
         * no menu is open.
         */
        public var currentGazetelerMenüBg: View? = null
        /**
         * Returns false when no menu background is stored. Otherwise it runs the stored view's
         * click listener through performClick and returns true, so a caller can tell whether the
         * action was used up closing the menu. In onViewCreated that background's listener is a
         * NewspaperMenuCloseClickListener.
         */
        fun tryToDismissGazeteMenü() : Boolean {
            // Gazete menü açık mıydı?
            if (currentGazetelerMenüBg == null) {
                return false
            }
            else {
                currentGazetelerMenüBg?.performClick()
                return true
            }
        }

        /**
         * The index is stored as a String under "Text". onCreate reads it back, and onCreateView
         * and onViewCreated call toInt on it, so it must be a decimal integer or both throw.
         * Example: newInstance("3") shows DetayYöneticisi.mevcutDetayÖnizlemeleri[3].
         */
        fun newInstance(text: String): DetayFragment {
            val f = DetayFragment()
            val b = Bundle()
            b.putString("Text", text)
            f.arguments = b
            return f
        }

        /**
         * Page index to root view. It is written only in the home-page-specific branch of
         * onViewCreated and never cleared here. A later page with the same index replaces the
         * earlier entry.
         */
        var viewsHashMap = HashMap<Int, View>()

        /**
         * CountDownTimers started by pages. They are kept so that cancelTimers can stop all of
         * them at once, for example before a link jumps to another post.
         */
        private var detayTimers: ArrayList<CountDownTimer> = ArrayList()

        /**
         * Cancels every listed timer and then empties the list. A timer added after this call
         * keeps running until the next call.
         */
        public fun cancelTimers() {
            for (timer in detayTimers) {
                timer.cancel()
            }
            detayTimers.clear()
        }

        /**
         * When true, onViewCreated hides each child of the new root and starts a ChildFadeInTimer
         * for it. This file only reads the flag.
         */
        public var justTappedPostInPost = false

        /**
         * The Önizleme that last opened an author's post list. It is set only when that author has
         * a non-empty yazarId.
         */
        public var yazarınTümHaberleriAçan: Önizleme? = null

        /**
         * Reset to false each time a page runs the home-page-specific setup and each time the
         * author pager listener sees a new page.
         */
        public var okumaModundaMı = false
        /**
         * In F5 mode the method opens a redirect. It uses the source link when that link is
         * non-empty and not the literal text "null", and the share link otherwise. In other modes
         * it acts only when the post has an author with a non-empty yazarId. It leaves the current
         * post, stores the author and an author Sekme whose single list component is
         * "author-header", selects category -2, and then cancels MainActivity's
         * triggerSelectCategoryTimer if one exists.
         */
        public fun yazarHaberleriniListele(önizleme: Önizleme) {
            println("mcmcmc clicked author")

            if (F5Spesifik.isF5()) {
                if (önizleme.source != null && önizleme.source.link.length > 0 && önizleme.source.link != "null") {
                    F5Spesifik.yönlendirmeOlarakAç(önizleme.source.link, önizleme.shareLink)
                }
                else {
                    F5Spesifik.yönlendirmeOlarakAç(önizleme.shareLink, önizleme.shareLink)
                }
            }
            else {
                val yazar = önizleme.yazar

                if (yazar != null && yazar.yazarId.length > 0) {
                    yazarınTümHaberleriAçan = önizleme

                    // The order matters: leave the current post first, then set mevcutYazar and
                    // mevcutYazarSekmesi, and only after that select the category that shows them.
                    MainActivity.activity.haberiTerkEt()
                    MainActivity.activity.mevcutYazar = yazar
                    MainActivity.activity.mevcutYazarSekmesi = Sekme(yazar.yazarAdı, "#author", null, null, yazar.yazarId, arrayListOf<ListComponent>(ListComponent("author-header", "", 0, 0, 0, "")), null, null)

                    MainActivity.activity.performSelectCategory(-2, "post type 3 all posts")
                    MainActivity.activity.triggerSelectCategoryTimer?.cancel()
                }
            }
        }
    }

    /**
     * The page index as text. It stays empty until onCreate copies it from the arguments.
     */
    public var text: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, get yields null and toString turns it into the text "null". The later
        // toInt calls then throw NumberFormatException.
        text = arguments?.get("Text").toString()
    }

    /**
     * Inflates the layout for the post at this index. It loads placeholder content and attaches
     * WebView clients, then returns the root. Setup that needs the attached view waits for
     * onViewCreated. A missing Önizleme or an unlisted type gets the bare post_type_0_layout with
     * no wiring.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Remote WebView debugging is turned on only when the developer flag and the app's
        // FLAG_DEBUGGABLE bit are both set. The KitKat check is there because
        // setWebContentsDebuggingEnabled exists only from that API level.
        if ((BilgiMenüsüDüzenleyici.isDeveloper()) && (MainActivity.activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        var haberTipi : HaberTipi? = null

        var returnValue : View? = null

        // Throws NumberFormatException if text is not an integer, for example "null".
        val i = text.toInt()
        // The returned view is read lazily, after it has been inflated below.
        val goToPostWithAnimationFromPost = GoToPostWithAnimation({ returnValue }, i)

        // An index past the end gives null. haberTipi is then null and the when falls to its else
        // branch, so every branch that uses önizleme!! has a non-null Önizleme.
        val önizleme = if (DetayYöneticisi.mevcutDetayÖnizlemeleri.size > i) {DetayYöneticisi.mevcutDetayÖnizlemeleri[i]} else { null }
        haberTipi = önizleme?.postType

        when (haberTipi) {

            // Article, author and redirect posts share the postType0* view ids. The subtype and
            // Config.postPageType pick the concrete layout.
            HaberTipi.NORMAL, HaberTipi.YAZAR, HaberTipi.YÖNLENDİRME -> {
                val defaultNormalSekme = R.layout.post_type_0_layout

                var type0 = defaultNormalSekme

                // Page type 1 and page type 2 each have their own article layout. Any other value
                // keeps post_type_0_layout.
                if (Config.postPageType == 1) {
                    type0 = R.layout.post_type_0_layout_1
                }
                else if (Config.postPageType == 2) {
                    type0 = R.layout.post_type_0_layout_2
                }

                // Example: a YAZAR post with postPageType 1 uses post_type_3_layout, and a
                // YÖNLENDİRME post always uses post_type_99_layout. With postPageType 2, the check
                // below switches YAZAR posts to post_type_0_layout_2.
                var sekme = if (önizleme!!.postType == HaberTipi.YAZAR) {
                    R.layout.post_type_3_layout
                } else if (önizleme.postType == HaberTipi.YÖNLENDİRME) {
                    R.layout.post_type_99_layout
                }
                else {
                    type0
                }

                if (Config.postPageType == 2 && önizleme.postType == HaberTipi.YAZAR) {
                    sekme = R.layout.post_type_0_layout_2
                }

                // Inflated without attaching to the container. The fragment machinery adds the
                // returned view itself.
                val v = inflater.inflate(sekme, container, false)

                // The reused type-2 article layout has its lead image removed, and the other-posts
                // list shown instead. These lookups are not null-checked, so that layout must
                // contain both ids.
                if (Config.postPageType == 2 && önizleme.postType == HaberTipi.YAZAR) {
                    v.findViewById<ImageView>(R.id.postType0Resmi).visibility = View.GONE
                    v.findViewById<LinearLayout>(R.id.postType3DiğerHaberleriLinearLayout).visibility = View.VISIBLE
                }

                // Only layouts that contain postType99BackButton get the back listener. Elsewhere
                // findViewById returns null and the ?. call is skipped.
                val backButtonView = v.findViewById<ImageView>(R.id.postType99BackButton)
                backButtonView?.setOnClickListener(DetayFragmentBackClickListener)

                // Three static placeholder pages that differ only in their text, one per subtype.
                // They are loaded with an empty base URL and empty history URL.
                val html = """<!DOCTYPE html><html><body><center><font size="3" color="black" style="font-family:Roboto;">Haber yükleniyor...</font></center><font size="1"></br></font></body></html>"""
                val yazarHTML = """<!DOCTYPE html><html><body><center><font size="3" color="black" style="font-family:Roboto;">Yazı yükleniyor...</font></center><font size="1"></br></font></body></html>"""
                val yönlendirmeHTML = """<!DOCTYPE html><html><body><center><font size="3" color="black" style="font-family:Roboto;">Sayfa yükleniyor...</font></center><font size="1"></br></font></body></html>"""

                // The placeholder is loaded into a WebView whose alpha is set to 0 a few lines
                // below. It stays unseen until some later code raises the alpha.
                if (önizleme.postType == HaberTipi.YAZAR) {
                    v.findViewById<DetayWebView>(R.id.postType0WebView).loadDataWithBaseURL("", yazarHTML, SalihFuncLib.mimeType, "UTF-8", "")
                }
                else if (önizleme.postType == HaberTipi.YÖNLENDİRME) {
                    v.findViewById<DetayWebView>(R.id.postType0WebView).loadDataWithBaseURL("", yönlendirmeHTML, SalihFuncLib.mimeType, "UTF-8", "")
                }
                else {
                    v.findViewById<DetayWebView>(R.id.postType0WebView).loadDataWithBaseURL("", html, SalihFuncLib.mimeType, "UTF-8", "")
                }

                // Author posts: the bottom show-all button starts INVISIBLE, not GONE, so it still
                // takes up layout space. The top button opens this post's author list, and the
                // bottom one gets a listener bound to the whole root.
                if (önizleme.postType == HaberTipi.YAZAR) {
                    val button = v.findViewById<Button>(R.id.postType3hepsiniGösterAlt)
                    button?.visibility = View.INVISIBLE

                    v.findViewById<Button>(R.id.postType3hepsiniGösterÜst).setOnClickListener(ShowAllTopClickListener(önizleme))

                    v.findViewById<Button>(R.id.postType3hepsiniGösterAlt).setOnClickListener(ShowAllBottomClickListener(v))
                }

                // Author taps are wired only when Config allows them and the author has a
                // non-empty yazarId. Otherwise the image and the name get no listeners.
                if (Config.enable_click_on_author) {
                    if (önizleme.yazar != null && önizleme.yazar!!.yazarId.length > 0) {
                        v.findViewById<CircleImageView>(R.id.yazarImagePT0).setOnClickListener(AuthorImageClickListener(önizleme))
                        v.findViewById<TextView>(R.id.yazarTextPT0).setOnClickListener(AuthorNameClickListener(v))
                    }
                }

                // An empty summary hides the summary view. A non-empty one is made visible, except
                // for redirect posts and for one particular home page URL, where the layout's own
                // visibility is kept.
                if (önizleme.summary.length == 0) {
                    val view = v.findViewById<TextView>(R.id.postType0SummaryView)
                    view.visibility = View.GONE
                } else if (önizleme.postType != HaberTipi.YÖNLENDİRME && ThisApp.homePageUrl != "gazeteoku.com") {
                    val view = v.findViewById<TextView>(R.id.postType0SummaryView)
                    view.visibility = View.VISIBLE
                }

                // Starts fully transparent, so neither the placeholder nor a partly loaded article
                // is seen yet.
                val webView = v.findViewById<DetayWebView>(R.id.postType0WebView)
                webView.setAlpha(0f)

                val webSettings = v.findViewById<DetayWebView>(R.id.postType0WebView).settings
                // The app cache is limited to 5 * 1024 * 1024 = 5,242,880 bytes and stored in the
                // application's cache directory.
                v.findViewById<DetayWebView>(R.id.postType0WebView).settings.setAppCacheMaxSize((5 * 1024 * 1024).toLong())

                webSettings.setAppCachePath(MainActivity.activity.applicationContext.cacheDir.absolutePath)
                webSettings.setAllowFileAccess(true)
                webSettings.setAppCacheEnabled(true)
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
                // This later setCacheMode call replaces LOAD_DEFAULT. Pages therefore come from
                // the cache when a copy exists and from the network otherwise.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)

                // The Önizleme is wrapped in a Ref.ObjectRef, so the client holds a mutable
                // reference to it. The client also gets this fragment, the root view and the
                // post-to-post navigation action.
                val innerClient = ArticleWebViewClient(this, Ref.ObjectRef<Önizleme>().apply{element=önizleme}, v, goToPostWithAnimationFromPost)
                v.findViewById<DetayWebView>(R.id.postType0WebView).webViewClient = innerClient

                returnValue = v
            }

            // Newspaper pages show a single PinchImageView. Both lookups return that same view,
            // which receives a maximum width and a maximum height of 9999.
            HaberTipi.GAZETE -> {
                val v = inflater.inflate(R.layout.post_type_100_layout, container, false)
                val zoomyIcerik = v.findViewById<PinchImageView>(R.id.postType100GazeteResmi)
                zoomyIcerik.setMaxWidth(9999)

                val zoomyIcerik2 = v.findViewById<PinchImageView>(R.id.postType100GazeteResmi)
                zoomyIcerik2.setMaxHeight(9999)

                returnValue = v
            }

            // Gallery posts: önizleme.list picks a vertical DetayRecyclerView list or a horizontal
            // RecyclerViewInsideViewPager swipe gallery. Each gets a LinearLayoutManager with the
            // matching orientation.
            HaberTipi.GALERİ -> {
                val v: View
                if (önizleme!!.list) {
                    v = inflater.inflate(R.layout.post_type_1_list_layout, container, false)
                    v.findViewById<DetayRecyclerView>(R.id.postType1DikeyRecyclerView).layoutManager = LinearLayoutManager(MainActivity.activity, LinearLayoutManager.VERTICAL, false)
                }
                else {
                    v = inflater.inflate(R.layout.post_type_1_swipe_layout, container, false)
                    v.findViewById<RecyclerViewInsideViewPager>(R.id.postType1YatayRecyclerView).layoutManager = LinearLayoutManager(MainActivity.activity, LinearLayoutManager.HORIZONTAL, false)
                }
                returnValue = v
            }

            // Video and multi posts use two WebViews: postType2VideoWebView for the player and
            // postType2ContentWebView for the text. Page types 1 and 2 pick variant layouts.
            HaberTipi.VİDEO, HaberTipi.MULTİ -> {

                val defaultSekme = R.layout.post_type_2_layout

                var post_type_2 = defaultSekme

                if (Config.postPageType == 1) {
                    post_type_2 = R.layout.post_type_2_layout_1
                }

                val video_sekme = if (Config.postPageType == 2) R.layout.post_type_2_layout_2 else post_type_2
                val v = inflater.inflate(video_sekme, container, false)

                v.findViewById<DetayWebView>(R.id.postType2VideoWebView).disableDetayPagingWhileTouching = true

                // Hidden here. onViewCreated makes it visible again after it starts
                // VideoDetailDownload.
                v.findViewById<DetayWebView>(R.id.postType2VideoWebView).visibility = View.INVISIBLE

                // The same author wiring as article posts, except that the name uses
                // VideoAuthorNameClickListener bound to this layout.
                if (Config.enable_click_on_author) {
                    if (önizleme!!.yazar != null && önizleme.yazar!!.yazarId.length > 0) {
                        v.findViewById<CircleImageView>(R.id.yazarImagePT2).setOnClickListener(AuthorImageClickListener(önizleme))
                        v.findViewById<TextView>(R.id.yazarTextPT2).setOnClickListener(VideoAuthorNameClickListener(v))
                    }
                }

                // Client for the content WebView. For any non-null URL it returns true, so the
                // WebView itself never follows a link. tel: and mailto: go to other apps. Links
                // that resolve to a stored post open inside the app. Everything else goes to
                // Paylaş.urlAç or the F5 redirect.
                val client = object : WebViewClient() {

                    // False until the first onPageFinished. That first call is treated as the
                    // placeholder finishing, so only later calls clear the loading icon.
                    var finishedPlaceholder = false

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (url == null) {
                            return false
                        }
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // intent. The catch logs the URL and still returns true, so the WebView
                        // does not try to load it.
                        try {
                            if (url.startsWith("tel:")) {
                                val intent = Intent(Intent.ACTION_DIAL,
                                        Uri.parse(url))
                                startActivity(intent)
                                return true
                            }
                            if (url.startsWith("mailto:")) {
                                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                return true
                            }
                        } catch (e: Exception) {
                            Log.e("urlAç", "Açacak uygulama yok: $url")
                            return true
                        }

                        // Built for every link but invoked only in F5 mode below. There it decides
                        // between opening the URL directly and opening it as a redirect.
                        val browserParamsMatch = BrowserParamsCheck(url)

                        // When an id can be taken from the link and ÖnizlemeDüzenleyici has a
                        // stored Önizleme for that id, the link is handled inside the app instead
                        // of being opened.
                        val id = SalihFuncLib.yerelHaberLinkindenIdÇıkart(url, "YH3")

                        if (id != null) {
                            var ulaşılanÖnizleme: Önizleme? = null

                            ulaşılanÖnizleme = ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(id)

                            if (ulaşılanÖnizleme != null) {

                                // Every page timer is stopped before the jump, so none of them
                                // keep acting on this page. The navigation action that was given
                                // this fragment's root then runs with the post that was found.
                                cancelTimers()

                                v.findViewById<DetayWebView>(R.id.postType0WebView).visibility = View.INVISIBLE

                                goToPostWithAnimationFromPost(ulaşılanÖnizleme)

                                return true
                            }
                        }

                        // Links with no stored post: F5 mode opens the URL directly when the
                        // browser-params check passes and as a redirect otherwise. Other modes
                        // always call Paylaş.urlAç with the extra true argument.
                        if (F5Spesifik.isF5()) {
                            if (browserParamsMatch()) {
                                Paylaş.urlAç(url, MainActivity.activity)
                            }
                            else {
                                F5Spesifik.yönlendirmeOlarakAç(url, url)
                            }
                        }
                        else {
                            Paylaş.urlAç(url, MainActivity.activity, true)
                        }

                        return true
                    }

                    // Each call after the first clears the loading icon's animation and sets the
                    // icon's alpha to 0. For author posts it also shows the bottom show-all
                    // button, or removes it for one home page. Redirect posts turn swipe-up back
                    // on at every finish, the first one included.
                    override fun onPageFinished(view: WebView, url: String) {
                        if(finishedPlaceholder) {
                            val animasyon = v.findViewById<ImageView>(R.id.postType0LoadingIcon)
                            animasyon?.clearAnimation()
                            v.findViewById<ImageView>(R.id.postType0LoadingIcon)?.alpha = 0f
                            if (önizleme!!.postType == HaberTipi.YAZAR) {
                                if (ThisApp.homePageUrl == "gazeteoku.com") {
                                    val button = v.findViewById<Button>(R.id.postType3hepsiniGösterAlt)
                                    button?.visibility = View.GONE
                                } else {
                                    val button = v.findViewById<Button>(R.id.postType3hepsiniGösterAlt)
                                    button?.visibility = View.VISIBLE
                                }
                            }
                        }
                        finishedPlaceholder = true
                        if (önizleme!!.postType == HaberTipi.YÖNLENDİRME) {
                            SwipeDownScrollView.dontSwipeUp = false
                        }
                    }
                }

                v.findViewById<DetayWebView>(R.id.postType2ContentWebView).webViewClient = client

                // Client for the player WebView. It handles tel:, mailto: and stored posts in the
                // same way, passing "YH4" to the id extractor. It has no F5 branch, so any other
                // link goes to Paylaş.urlAç.
                val videoClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                        try {
                            if (url!!.startsWith("tel:")) {
                                val intent = Intent(Intent.ACTION_DIAL,
                                        Uri.parse(url))
                                startActivity(intent)
                                return true
                            }
                            if (url.startsWith("mailto:")) {
                                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                return true
                            }
                        } catch (e: Exception) {
                            Log.e("urlAç", "Açacak uygulama yok: $url")
                            return true
                        }

                        if (url != null) {
                            val id = SalihFuncLib.yerelHaberLinkindenIdÇıkart(url, "YH4")
                            if (id != null) {
                                var ulaşılanÖnizleme: Önizleme? = null

                                ulaşılanÖnizleme = ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(id)

                                if (ulaşılanÖnizleme != null) {

                                    // As in the content client, timers are cancelled and the
                                    // player hidden before moving to the found post.
                                    cancelTimers()

                                    v.findViewById<DetayWebView>(R.id.postType2VideoWebView).visibility = View.INVISIBLE

                                    goToPostWithAnimationFromPost(ulaşılanÖnizleme)

                                    return true
                                }
                            }
                        }

                        Log.i("urldebug", "will open " + url)

                        Paylaş.urlAç(url!!, MainActivity.activity, true)

                        return true
                    }

                }

                v.findViewById<DetayWebView>(R.id.postType2VideoWebView).webViewClient = videoClient

                returnValue = v
            }

            else -> {
                // A missing Önizleme or an unlisted type returns a bare layout at once.
                // returnValue stays null, and the lambda given to GoToPostWithAnimation keeps
                // yielding null.
                return inflater.inflate(R.layout.post_type_0_layout, container, false)
            }
        }

        return returnValue
    }

    /**
     * Runs after onCreateView with the inflated root. The first part works on any layout;
     * findViewById returns null for ids a layout lacks, and most calls allow that. The
     * post-specific part after the range check runs only for an in-range index when nothing is
     * targeted, or when the index is the target or the page just before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Page type 1 tints the share icon and text with the siyah color. The ?. calls skip
        // layouts that lack these views.
        if (Config.postPageType == 1) {
            val color = ContextCompat.getColor(MainActivity.activity, R.color.siyah)
            val paylaşImage = view.findViewById<ImageView>(R.id.paylaşImage)
            paylaşImage?.setColorFilter(color)
            val paylaşTextView = view.findViewById<CustomFontTextView>(R.id.paylaşTextView)
            paylaşTextView?.setTextColor(color)
        }

        // Post-in-post navigation: every direct child of the root starts at alpha 0 and gets its
        // own ChildFadeInTimer with 100 as duration and 100 as start offset. The cast requires the
        // root to be a ViewGroup.
        if (justTappedPostInPost) {
            var childCount = (view as ViewGroup).childCount

            var animationDuration = 100L
            var animationStartOffset = 100L

            for (i in 0 until childCount) {
                var childView = view.getChildAt(i)
                childView.alpha = 0f

                val timer = ChildFadeInTimer(childView, animationDuration, animationStartOffset)

                timer.start()
            }
        }

        // Style keys carry the page type as a suffix. Type 0 gives "post_page_title" and type 2
        // gives "post_page_2_title".
        var prefix = if (Config.postPageType == 0) { "" } else { "_" + Config.postPageType.toString() }

        // Each key is applied to the matching text views of all three layout families. Views
        // missing from this layout are passed on as null.
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_category", view.findViewById<TextView>(R.id.postType0CatView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_category", view.findViewById<TextView>(R.id.postType2CatView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_category", view.findViewById<TextView>(R.id.postType1DikeyCatView))

        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_title", view.findViewById<TextView>(R.id.postType0TitleView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_title", view.findViewById<TextView>(R.id.postType2TitleView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_title", view.findViewById<TextView>(R.id.postType1DikeyTitleView))

        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_summary", view.findViewById<TextView>(R.id.postType0SummaryView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_summary", view.findViewById<TextView>(R.id.postType2SummaryView))
        YSB_StyleParser.setTextWithParams("post_page$prefix" + "_summary", view.findViewById<TextView>(R.id.postType1DikeySummaryView))

        // When the article image exists, a Zoomy builder targets it. The builder is registered
        // only after the cutout check and the two helper calls have adjusted it.
        if (view.findViewById<ImageView>(R.id.postType0Resmi) != null) {

            val builder = Zoomy.Builder(MainActivity.activity)
                    .target(view.findViewById<ImageView>(R.id.postType0Resmi))

            // displayCutout exists only from Android P. rootWindowInsets can be null when the
            // decor view is not attached, and the empty catch then leaves the builder as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val decorView = MainActivity.activity.window.decorView
                    val insets = decorView.rootWindowInsets
                    val cutout = insets.displayCutout
                    // Immersive mode is turned off on devices with a display cutout.
                    if (cutout != null && cutout.safeInsetTop > 0) {
                        builder.enableImmersiveMode(false)
                    }
                } catch (e: Exception) {

                }
            }

            SwipeDownScrollView.zoomyUyumlulaştır(builder)

            SalihFuncLib.setZoomyInfo(builder, view.findViewById<ImageView>(R.id.postType0Resmi))
            builder.register()
        }

        // The swipe hint is hidden when there is at most one page, because there is nothing to
        // swipe to.
        if (view.findViewById<ConstraintLayout>(R.id.swipeInfoLayoutView) != null && DetayYöneticisi.mevcutDetayÖnizlemeleri.size <= 1) {
            view.findViewById<ImageView>(R.id.swipeInfoImageView).visibility = View.INVISIBLE
            view.findViewById<CustomFontTextView>(R.id.swipeInfoTextView).visibility = View.INVISIBLE

        }

        // A native ad is scheduled 450 ms later on a new java.util.Timer, which is handed to the
        // task as well. This happens only when a native style is configured and the layout has the
        // article WebView container.
        if (Config.nativeStylesAd != null && view.findViewById<LinearLayout>(R.id.postType0WebViewConstraint) != null) {
            Timer().let { it.schedule(ScheduleNativeAdTask(view, it), 450L) }
        }

        // The comments block starts at alpha 0 on every layout that has it.
        val detayYorumlarıView = view.findViewById<ConstraintLayout>(R.id.detayYorumlarıLayout)
        detayYorumlarıView?.alpha = 0f

        // Each of the three possible WebViews, when present, gets the same setup: plugins,
        // JavaScript, overview mode, mixed content, cookies, and a FullScreenChromeClient tied to
        // a video container.
        if (view.findViewById<DetayWebView>(R.id.postType2VideoWebView) != null) {

            view.findViewById<DetayWebView>(R.id.postType2VideoWebView).settings.pluginState = WebSettings.PluginState.ON
            view.findViewById<DetayWebView>(R.id.postType2VideoWebView).settings.javaScriptEnabled = true
            view.findViewById<DetayWebView>(R.id.postType2VideoWebView).settings.loadWithOverviewMode = true

            // Lollipop added both mixed content mode and per-WebView third-party cookies. Older
            // versions get only the global accept-cookie switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.findViewById<DetayWebView>(R.id.postType2VideoWebView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(view.findViewById<DetayWebView>(R.id.postType2VideoWebView), true)
            } else {
                CookieManager.getInstance().setAcceptCookie(true)
            }

            var chromeClient = FullScreenChromeClient()
            chromeClient.setCustomViewContainer(view.findViewById<FrameLayout>(R.id.videoLayout2))
            chromeClient.setWebView(view.findViewById<DetayWebView>(R.id.postType2VideoWebView))
            view.findViewById<DetayWebView>(R.id.postType2VideoWebView).webChromeClient = chromeClient
            FullWebViewVideoHandler.setFullscreenListener(chromeClient, view.findViewById<DetayWebView>(R.id.postType2VideoWebView),
                    view.findViewById<FrameLayout>(R.id.videoLayout2))
        }

        if (view.findViewById<DetayWebView>(R.id.postType0WebView) != null) {

            view.findViewById<DetayWebView>(R.id.postType0WebView).settings.pluginState = WebSettings.PluginState.ON
            view.findViewById<DetayWebView>(R.id.postType0WebView).settings.javaScriptEnabled = true
            view.findViewById<DetayWebView>(R.id.postType0WebView).settings.loadWithOverviewMode = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.findViewById<DetayWebView>(R.id.postType0WebView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(view.findViewById<DetayWebView>(R.id.postType0WebView), true)
            } else {
                CookieManager.getInstance().setAcceptCookie(true)
            }

            var chromeClient = FullScreenChromeClient()
            chromeClient.setCustomViewContainer(view.findViewById<FrameLayout>(R.id.videoLayout))
            chromeClient.setWebView(view.findViewById<DetayWebView>(R.id.postType0WebView))
            view.findViewById<DetayWebView>(R.id.postType0WebView).webChromeClient = chromeClient
            // Unlike the player WebView, the article WebView also passes its DetayNestedScrollView
            // to the fullscreen handler.
            FullWebViewVideoHandler.setFullscreenListener(chromeClient, view.findViewById<DetayWebView>(R.id.postType0WebView), view.findViewById<FrameLayout>(R.id.videoLayout),
                    view.findViewById<DetayNestedScrollView>(R.id.postType0ScrollView))
        }

        if (view.findViewById<DetayWebView>(R.id.postType2ContentWebView) != null) {

            view.findViewById<DetayWebView>(R.id.postType2ContentWebView).settings.pluginState = WebSettings.PluginState.ON
            view.findViewById<DetayWebView>(R.id.postType2ContentWebView).settings.javaScriptEnabled = true
            view.findViewById<DetayWebView>(R.id.postType2ContentWebView).settings.loadWithOverviewMode = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.findViewById<DetayWebView>(R.id.postType2ContentWebView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(view.findViewById<DetayWebView>(R.id.postType2ContentWebView), true)
            } else {
                CookieManager.getInstance().setAcceptCookie(true)
            }

            var chromeClient = FullScreenChromeClient()
            chromeClient.setCustomViewContainer(view.findViewById<FrameLayout>(R.id.videoLayout))
            chromeClient.setWebView(view.findViewById<DetayWebView>(R.id.postType2ContentWebView))
            view.findViewById<DetayWebView>(R.id.postType2ContentWebView).webChromeClient = chromeClient
            FullWebViewVideoHandler.setFullscreenListener(chromeClient, view.findViewById<DetayWebView>(R.id.postType2ContentWebView), view.findViewById<FrameLayout>(R.id.videoLayout2),
                    view.findViewById<DetayNestedScrollView>(R.id.postType2ScrollView))
        }

        // Titles, summaries, WebViews and buttons are handed to SwipeDownScrollView helpers. Views
        // missing from this layout are passed as null, and the newspaper controls use the
        // ...SwipeÖnlemeden variant.
        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<TextView>(R.id.postType0SummaryView))
        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<TextView>(R.id.postType2SummaryView))

        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<TextView>(R.id.postType0TitleView))
        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<TextView>(R.id.postType2TitleView))

        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<DetayWebView>(R.id.postType0WebView))
        SwipeDownScrollView.viewTextUyumlulaştır(view.findViewById<DetayWebView>(R.id.postType2VideoWebView))

        SwipeDownScrollView.viewButtonUyumlulaştır(view.findViewById<Button>(R.id.detayYorumYapButonu))
        SwipeDownScrollView.viewButtonUyumlulaştır(view.findViewById<Button>(R.id.detayYorumlarıYorumlarıGösterButonu))
        SwipeDownScrollView.viewButtonUyumlulaştırSwipeÖnlemeden(view.findViewById<ImageView>(R.id.postType100Cross))
        SwipeDownScrollView.viewButtonUyumlulaştırSwipeÖnlemeden(view.findViewById<TextView>(R.id.currentGazeteTextView))
        SwipeDownScrollView.viewButtonUyumlulaştırSwipeÖnlemeden(view.findViewById<ImageView>(R.id.gazeteDropDownImageView))

        // The same parse as in onCreateView; it throws if text is not an integer.
        var i = text.toInt()

        // The pager is looked up in the activity's hierarchy, not in this fragment's view.
        val viewPager = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)

        Log.e("tvdebug", "onViewCreated $i")

        // Example: with belirliHedef 5, pages 5 and 4 run the setup below and the others skip it.
        // With -1, every in-range page runs it.
        if (DetayYöneticisi.mevcutDetayÖnizlemeleri.size > i && (DetayYöneticisi.belirliHedef == -1 || (DetayYöneticisi.belirliHedef == i || DetayYöneticisi.belirliHedef - 1 == i))) {

            val önizleme = DetayYöneticisi.mevcutDetayÖnizlemeleri[i]

            // The reading-mode icon and toolbar logic run only for one particular home page. They
            // read the pager's current item, which can differ from this page's index i.
            if (ThisApp.homePageUrl == "gazeteoku.com") {

                // The icon is INVISIBLE unless the current item is an author or redirect post, in
                // which case it is VISIBLE at alpha 0.3.
                if (DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].postTypeÖnizlemeTipi != SalihFuncLib.haberTipindenSayı(HaberTipi.YAZAR) && DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].postTypeÖnizlemeTipi != SalihFuncLib.haberTipindenSayı(HaberTipi.YÖNLENDİRME)) {
                    MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.INVISIBLE
                } else {
                    MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.VISIBLE
                    MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).alpha = 0.3f
                }

                // If the fragment's activity is not available yet, activity!! throws. The catch
                // retries once 300 ms later on a Handler.
                try {
                    activity!!.findViewById<ImageView>(R.id.okuma_modu_iconu).setImageResource(R.drawable.icon_read_easy)
                } catch (e: Exception) {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            activity!!.findViewById<ImageView>(R.id.okuma_modu_iconu).setImageResource(R.drawable.icon_read_easy)
                        }
                    }, 300L)
                }
                // Reading mode is reset for every page created here, and İndirici's stored HTML is
                // cleared.
                okumaModundaMı = false
                İndirici.okumaModuUygunMu = false
                İndirici.htmlData = ""

                viewsHashMap[i] = view

                // A non-empty cleanContentUrl on the current item shows the reading-mode icon and
                // starts OkumaModuTimer with 600000 and 1000 as its last arguments. The share bar
                // and bookmark button are passed to it only when the title is empty.
                if (DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].cleanContentUrl != "") {
                    MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.VISIBLE

                    var shareViews = arrayListOf<View>()
                    if (önizleme.title == "") {
                        shareViews = arrayListOf(view.findViewById<View>(R.id.postType0ShareLinearLayout), view.findViewById<AppCompatImageView>(R.id.postType0BookmarkButton))
                    }

                    OkumaModuTimer(this, Ref.BooleanRef(), viewPager, önizleme, view, i, Ref.ObjectRef<ArrayList<View>>().apply{element=shareViews}, 600000L, 1000L).start()
                }

                // Current item is an author post. A page-change listener refreshes the toolbar's
                // author name, agency and image for each newly selected page. A runnable 300 ms
                // later fills them for the current item.
                if (DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].postTypeÖnizlemeTipi == SalihFuncLib.haberTipindenSayı(HaberTipi.YAZAR)) {

                    viewPager.setOnPageChangeListener(object : CustomViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            okumaModundaMı = false

                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.VISIBLE

                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = DetayYöneticisi.mevcutDetayÖnizlemeleri[position].yazar?.yazarAdı

                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).text = DetayYöneticisi.mevcutDetayÖnizlemeleri[position].yazar?.yazarAjansı

                            Glide.with(MainActivity.activity)
                                    .load(DetayYöneticisi.mevcutDetayÖnizlemeleri[position].yazar?.yazarResmi)
                                    .into(getActivity()!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar))
                        }
                    })

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.VISIBLE

                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].yazar?.yazarAdı

                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).text = DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].yazar?.yazarAjansı

                            // Any exception while loading the image hides the toolbar image view.
                            try {

                                Glide.with(MainActivity.activity)
                                        .load(DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].yazar?.yazarResmi)
                                        .into(getActivity()!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar))

                            } catch (e: Exception) {
                                getActivity()!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.GONE
                            }
                        }
                    }, 300L)

                    // The toolbar name and the toolbar image both get a ToolbarAuthorClickListener
                    // bound to the pager.
                    MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).setOnClickListener(ToolbarAuthorClickListener(viewPager))

                    MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).setOnClickListener(ToolbarAuthorClickListener(viewPager))

                }
                else {

                    // Non-author posts: the toolbar shows the site name and logo and hides the
                    // agency line.
                    MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE

                    MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].siteİsmi

                    Glide.with(MainActivity.activity)
                            .load(DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].siteLogosu)
                            .into(activity!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar))

                    // Unless the screen came from author search, a tap looks for the shown name
                    // among the submenu items of kategoriler[3]. It then stores that item's name,
                    // image and category in ExpandableCustomListAdapter and selects category 2. If
                    // no item matches, seçilenItemIndex keeps whatever value it already had.
                    MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {

                            if (YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı == false) {

                                ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false

                                // expandableMenuVerileri is keyed by category name, and the !!
                                // requires an entry for kategoriler[3].
                                for (i in 0 until KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!!.size) {

                                    val altmenüİsmi = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![i].name

                                    if (altmenüİsmi.equals(MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text)) {
                                        ExpandableCustomListAdapter.seçilenItemIndex = i
                                        break
                                    }


                                }

                                // The name and image are rewritten from the chosen item before the
                                // adapter fields are set and the category is selected.
                                MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].name

                                Glide.with(MainActivity.activity)
                                        .load(KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].image)
                                        .into(getActivity()!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar))

                                ExpandableCustomListAdapter.expandableMenudenMiAçıldı = true

                                ExpandableCustomListAdapter.seçilenAltMenuİsmi = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].name

                                ExpandableCustomListAdapter.seçilenAltMenuLogosu = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].image

                                ExpandableCustomListAdapter.seçilenMenuİsmi = KategoriMenüsüDüzenleyici.kategoriler[3].name

                                MainActivity.activity.performSelectCategory(2, "click listener")
                            }

                        }
                    })

                    // Taps on the toolbar image behave exactly like taps on the toolbar name
                    // above.
                    MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {

                            if (YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı == false) {

                                ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false

                                for (i in 0 until KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!!.size) {

                                    val altmenüİsmi = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![i].name

                                    if (altmenüİsmi.equals(MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text)) {
                                        ExpandableCustomListAdapter.seçilenItemIndex = i
                                        break
                                    }
                                }

                                MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].name

                                Glide.with(MainActivity.activity)
                                        .load(KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].image)
                                        .into(getActivity()!!.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar))

                                ExpandableCustomListAdapter.expandableMenudenMiAçıldı = true

                                ExpandableCustomListAdapter.seçilenAltMenuİsmi = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].name

                                ExpandableCustomListAdapter.seçilenAltMenuLogosu = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[3].name]!![ExpandableCustomListAdapter.seçilenItemIndex!!].image

                                ExpandableCustomListAdapter.seçilenMenuİsmi = KategoriMenüsüDüzenleyici.kategoriler[3].name

                                MainActivity.activity.performSelectCategory(2, "click listener")
                            }
                        }
                    })

                }
            }

            // On video posts the swipe hint is removed when an AdMob banner id is configured.
            if (Config.admobBannerId.length > 0 && önizleme.postType == HaberTipi.VİDEO) {
                view.findViewById<ConstraintLayout>(R.id.swipeInfoLayoutView).visibility = View.GONE
            }

            // Newspaper pages: ThisApp.bar_in_details chooses whether the page's own bar shows,
            // colours come from Config, and a menu lists the title of every loaded page.
            if (önizleme.postType == HaberTipi.GAZETE) {

                if (ThisApp.bar_in_details) {
                    if (ThisApp.homePageUrl == "gazeteoku.com") {
                        MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.postType100Cross).visibility = View.GONE
                    }
                    view.findViewById<ConstraintLayout>(R.id.gazeteBar).visibility = View.GONE
                } else {
                    view.findViewById<ConstraintLayout>(R.id.gazeteBar).visibility = View.VISIBLE
                }

                // Matrix changes of the newspaper image, such as zooming or panning, are reported
                // to DetayFragmentZoomListener with this root.
                view.findViewById<PinchImageView>(R.id.postType100GazeteResmi).addOuterMatrixChangedListener(DetayFragmentZoomListener(view))


                // Color.parseColor throws IllegalArgumentException if the configured primary
                // colour string is not a valid colour.
                view.findViewById<ConstraintLayout>(R.id.gazeteBar).setBackgroundColor(Color.parseColor(Config.readColorPrimary()))

                view.findViewById<ImageView>(R.id.postType100Cross).setColorFilter(Config.barTextColor, PorterDuff.Mode.MULTIPLY)

                view.findViewById<ImageView>(R.id.gazeteDropDownImageView).setColorFilter(Config.barTextColor, PorterDuff.Mode.MULTIPLY)

                view.findViewById<TextView>(R.id.currentGazeteTextView).setTextColor(Config.barTextColor)

                // One button per loaded page is inflated into gazetelerLinearLayout, each bound to
                // its index. The inner önizleme hides the outer one only inside this loop.
                for (i in 0 until DetayYöneticisi.mevcutDetayÖnizlemeleri.size) {
                    val önizleme = DetayYöneticisi.mevcutDetayÖnizlemeleri[i]
                    val gazeteLayoutView = LayoutInflater.from(MainActivity.activity).inflate(R.layout.gazete_butonu_layout, view.findViewById<LinearLayout>(R.id.gazetelerLinearLayout), false)
                    gazeteLayoutView.findViewById<TextView>(R.id.gazeteAdıTextView).text = önizleme.title

                    gazeteLayoutView.setOnClickListener(NewspaperMenuItemClickListener(view, i))

                    view.findViewById<LinearLayout>(R.id.gazetelerLinearLayout).addView(gazeteLayoutView)
                }

                // The current title and the dropdown icon open the menu, tapping the menu
                // background closes it, and the cross goes back.
                view.findViewById<TextView>(R.id.currentGazeteTextView).text = önizleme.title
                view.findViewById<TextView>(R.id.currentGazeteTextView).setOnClickListener(NewspaperTitleClickListener(view))

                view.findViewById<ImageView>(R.id.gazeteDropDownImageView).setOnClickListener(NewspaperMenuOpenClickListener(view))

                view.findViewById<View>(R.id.gazetelerMenüBg).setOnClickListener(NewspaperMenuCloseClickListener(view))


                view.findViewById<ImageView>(R.id.postType100Cross).setOnClickListener(DetayFragmentBackClickListener)

                // The newspaper image is loaded through İndirici's offline image loader, using the
                // post's image link and id.
                İndirici.çevrimdışıResimYükle(önizleme.imgLink, önizleme.id, view.findViewById<PinchImageView>(R.id.postType100GazeteResmi))

                SwipeUpUnlockTimer(300, 300).start()
            } else if (önizleme.postType == HaberTipi.YÖNLENDİRME) {

                // Redirect pages also follow bar_in_details for their own bar, and they tint the
                // loading icon with the bar text colour.
                if (ThisApp.bar_in_details) {
                    view.findViewById<ConstraintLayout>(R.id.postType99Bar).visibility = View.GONE
                } else {
                    view.findViewById<ConstraintLayout>(R.id.postType99Bar).visibility = View.VISIBLE
                }

                view.findViewById<ImageView>(R.id.postType0LoadingIcon).setColorFilter(Config.barTextColor, PorterDuff.Mode.MULTIPLY)

            }


            // Yorum sayısı negatifse yorumlar layout'u saklanır.
            if (önizleme.yorumSayısı < 0) {
                var detayYorumlarıView = view.findViewById<ConstraintLayout>(R.id.detayYorumlarıLayout)
                detayYorumlarıView?.visibility = View.GONE
            }

            val postType = önizleme.postType

            // Built for every page, but invoked directly only for the target page. PageFocusTimer
            // also receives it.
            var showSwipeInfo = SwipeInfoShowAction(this)

            // Target page only: records the focused post and its views in Focus, shows the swipe
            // info, starts the newspaper image timer, loads comments for swipe galleries and
            // points the shared comment list at this page.
            if (DetayYöneticisi.belirliHedef == i) {

                // When the layout has a player WebView, Focus receives it instead of the article
                // WebView.
                var pageWebView = view.findViewById<DetayWebView>(R.id.postType0WebView)

                if (view.findViewById<DetayWebView>(R.id.postType2VideoWebView) != null) {
                    pageWebView = view.findViewById<DetayWebView>(R.id.postType2VideoWebView)
                }

                Focus.setFocusedNew(önizleme, "DetayYöneticisi.belirliHedef == $i", pageWebView, view.findViewById<DetayWebView>(R.id.postType2ContentWebView), view.findViewById<PinchImageView>(R.id.postType100GazeteResmi), view.findViewById<DetayRecyclerView>(R.id.postType1DikeyRecyclerView))

                showSwipeInfo.invoke()

                if (view.findViewById<PinchImageView>(R.id.postType100GazeteResmi) != null) {
                    GazeteResimTimer(view, önizleme, 100L, 100L).start()
                }

                if (postType == HaberTipi.GALERİ && önizleme.list == false) {
                    // Swipe galleries load comments into the yatayGaleriFormaliteYorumlar
                    // container, with empty lists and null for the remaining arguments.
                    İndirici.yorumlarıİndir("yorumlarıİndir C", önizleme, view.findViewById<View>(R.id.yatayGaleriFormaliteYorumlar) as ViewGroup, arrayListOf(), null, arrayListOf())
                }

                YorumlarGlobal.currentLinearLayout = view.findViewById<ConstraintLayout>(R.id.detayYorumlarıLayout)?.findViewById<LinearLayout>(R.id.yorumlarLinearLayoutDetayda)


                // The article scroll view is preferred over the video one. With neither present,
                // Focus.focusedToScrollView is set to null, so it no longer holds a previous
                // page's scroll view.
                var prioritizedScrollView = if (view.findViewById<DetayNestedScrollView>(R.id.postType0ScrollView) != null) {
                    view.findViewById<DetayNestedScrollView>(R.id.postType0ScrollView)
                } else if (view.findViewById<DetayNestedScrollView>(R.id.postType2ScrollView) != null) {
                    view.findViewById<DetayNestedScrollView>(R.id.postType2ScrollView)
                } else {
                    null
                }

                if (prioritizedScrollView != null) {
                    Focus.focusedToScrollView = prioritizedScrollView
                } else {
                    Focus.focusedToScrollView = null
                }
            }

            // Every page that gets this far starts a PageFocusTimer with Long.MAX_VALUE and 200 as
            // its last arguments. It is a CountDownTimer kept in detayTimers, and that list is
            // what lets cancelTimers stop it.
            var focusTimer = PageFocusTimer(Ref.BooleanRef(), postType, view, viewPager, i, önizleme, Ref.BooleanRef(), showSwipeInfo, Long.MAX_VALUE, 200L)
            focusTimer.start()

            detayTimers.add(focusTimer)

            when (postType) {
                HaberTipi.NORMAL, HaberTipi.YAZAR, HaberTipi.YÖNLENDİRME -> {

                    // The category label gets the rounded_corners drawable, and then its fill
                    // comes from kategoriRengi. A bad colour string, or a background that is not a
                    // GradientDrawable, is logged and ignored.
                    view.findViewById<TextView>(R.id.postType0CatView)?.setBackgroundResource(R.drawable.rounded_corners)
                    if (önizleme.kategoriRengi != null) {
                        try {
                            (view.findViewById<TextView>(R.id.postType0CatView)?.background as GradientDrawable).setColor(Color.parseColor(önizleme.kategoriRengi))
                        } catch (t: Exception) {
                            Log.e("catcolordebugx", "A " + t.toString())
                        }
                    }

                    // Normal articles only. When this post is the focused one and the tapped
                    // quality level is below 2, sıraylaResimYükle receives the level-2 link and
                    // the tapped-level link. Otherwise resimYükle loads the level-2 link with a
                    // placeholder. Example: focused post with level 1 passes levels 2 and 1.
                    if (HaberTipi.NORMAL == postType) {
                        Log.i("thumbdebug", "Thumb is being loaded to " + önizleme.shortTitle + ".")
                        Log.i("imgdown", "sırayla if = " + (Focus.focusedNew?.id == önizleme.id).toString() + " && " + (DetayYöneticisi.currentlyTappedImageQualityLevel < 2).toString())

                        val withLowQualityLevel = Focus.focusedNew?.id == önizleme.id && DetayYöneticisi.currentlyTappedImageQualityLevel < 2

                        if (withLowQualityLevel) {
                            Log.i("imgdown", "withLowQualityLevel = " + DetayYöneticisi.currentlyTappedImageQualityLevel.toString())
                            İndirici.sıraylaResimYükle(changeResolution(önizleme.imgLink, 2, "XX01"), changeResolution(önizleme.imgLink, DetayYöneticisi.currentlyTappedImageQualityLevel, "XX01"), view.findViewById<ImageView>(R.id.postType0Resmi), false)
                        } else {
                            İndirici.resimYükle(changeResolution(önizleme.imgLink, 2, "XX01"), view.findViewById<ImageView>(R.id.postType0Resmi), R.drawable.placeholder, true, true, "I")
                        }
                    }

                    // For one home page the author's mail goes into yazarMailDetailPT0 instead of
                    // yazarMailPT0.
                    if(ThisApp.homePageUrl == "nethaber.com") {
                        YazarYöneticisi.kur(önizleme.yazar, view.findViewById<CircleImageView>(R.id.yazarImagePT0), view.findViewById<TextView>(R.id.yazarTextPT0), view.findViewById<TextView>(R.id.yazarMailDetailPT0))
                    } else {
                        YazarYöneticisi.kur(önizleme.yazar, view.findViewById<CircleImageView>(R.id.yazarImagePT0), view.findViewById<TextView>(R.id.yazarTextPT0), view.findViewById<CustomFontTextView>(R.id.yazarMailPT0))
                    }

                    // Category, date, title and summary are filled by runnables posted to their
                    // views. They run later on the UI thread, not during this call.
                    view.findViewById<TextView>(R.id.postType0CatView)?.post(CategoryRunnable(önizleme, view))
                    view.findViewById<TextView>(R.id.postType0DateView).post(DateRunnable(view, önizleme))
                    view.findViewById<TextView>(R.id.postType0TitleView).post(TitleRunnable(view, önizleme))
                    view.findViewById<TextView>(R.id.postType0SummaryView).post(SummaryRunnable(view, önizleme))

                    Paylaş.paylaşmaDinleyicileriniUygula(view.findViewById<View>(R.id.postType0ShareLinearLayout) as LinearLayout, önizleme)

                    HaberKaydetmeYöneticisi.kaydedilmeDurumunuResmeUygula(view.findViewById<AppCompatImageView>(R.id.postType0BookmarkButton), view.findViewById<KaydetTextView>(R.id.postType0KaydetText), önizleme)

                    HaberKaydetmeYöneticisi.dinleyiciEkle(MainActivity.activity, view.findViewById<AppCompatImageView>(R.id.postType0BookmarkButton), önizleme)

                    // Comment counts up to 99 are shown as the number and larger counts as 99+,
                    // with separate wording for page type 2. Example: 120 comments show 99+, and
                    // 42 show 42.
                    if (önizleme.yorumSayısı <= 99) {
                        if (Config.postPageType == 2) {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = "Daha fazla yorum (" + önizleme.yorumSayısı.toString() + ")"
                        } else {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = "Tüm yorumları göster (" + önizleme.yorumSayısı.toString() + ")"
                        }
                    } else {
                        if (Config.postPageType == 2) {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = "Daha fazla yorum (99+)"
                        } else {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = "Tüm yorumları göster (99+)"
                        }
                    }

                    view.findViewById<Button>(R.id.detayYorumYapButonu)?.setOnClickListener(YorumClickListener(önizleme))

                    // The loading icon is shown at full alpha and its animation started from a
                    // posted runnable. A scroll reset is posted to the article's scroll view.
                    view.findViewById<ImageView>(R.id.postType0LoadingIcon).alpha = 1f

                    view.findViewById<ImageView>(R.id.postType0LoadingIcon).post(LoadingAnimRunnable(view))

                    view.findViewById<DetayNestedScrollView>(R.id.postType0ScrollView)?.post(ScrollResetRunnable(view))

                    // Only the target page downloads the article. haberDetayınıİndir gets the
                    // article, content and reading-mode WebViews plus the loading icon; any that
                    // are absent from this layout arrive as null.
                    if (DetayYöneticisi.belirliHedef == i) {

                        var list = arrayListOf<View>()

                        if (önizleme.title == "") {
                            list = arrayListOf(view.findViewById<View>(R.id.postType0ShareLinearLayout), view.findViewById<AppCompatImageView>(R.id.postType0BookmarkButton))
                        }

                        İndirici.haberDetayınıİndir(önizleme.id, view.findViewById<DetayWebView>(R.id.postType0WebView), null, null, "DetayYöneticisi.belirliHedef == i == $i", list, view.findViewById<ImageView>(R.id.postType0LoadingIcon), false, önizleme, view.findViewById<DetayWebView>(R.id.postType2ContentWebView), view.findViewById<DetayWebView>(R.id.okuma_modu_webview))

                        // Author posts set the bottom show-all button's alpha to 0 and start
                        // DigerHaberlerTimer with 1000 and 1000.
                        if (önizleme.postType == HaberTipi.YAZAR) {
                            val button = view.findViewById<Button>(R.id.postType3hepsiniGösterAlt)
                            button.alpha = 0f

                            DigerHaberlerTimer(view, önizleme, 1000, 1000).start()
                        }

                        // WebViewWaitTimer is started with 600000 and 100 as its last arguments.
                        // The article WebView is tagged 100, the same value the video path puts on
                        // its player.
                        WebViewWaitTimer(Ref.BooleanRef(), view, önizleme, 600000, 100L).start()
                        view.findViewById<DetayWebView>(R.id.postType0WebView).tag = 100
                    }

                    // The share frame and the share bar are forced visible for all three subtypes,
                    // target or not.
                    var layout = view.findViewById<FrameLayout>(R.id.postType0ShareFrameLayout)
                    layout.visibility = View.VISIBLE

                    var linearLayout = view.findViewById<View>(R.id.postType0ShareLinearLayout)
                    linearLayout.visibility = View.VISIBLE
                }

                HaberTipi.GALERİ -> {

                    // Vertical galleries: the loading icon is shown, old scroll listeners are
                    // removed, and İndirici.galeriyiİndir fills the list with no title view.
                    if (önizleme.list) {

                        val galeriRecyclerView = view.findViewById<DetayRecyclerView>(R.id.postType1DikeyRecyclerView)
                        view.findViewById<ImageView>(R.id.postType1DikeyGaleriLoadingIcon).alpha = 1f
                        view.findViewById<ImageView>(R.id.postType1DikeyGaleriLoadingIcon).post(VerticalGalleryLoadingRunnable(view))

                        view.findViewById<DetayRecyclerView>(R.id.postType1DikeyRecyclerView).clearOnScrollListeners()

                        İndirici.galeriyiİndir(önizleme, galeriRecyclerView, view.findViewById<ImageView>(R.id.postType1DikeyGaleriLoadingIcon), null)
                    } else {

                        // Horizontal galleries wire the haberMenüsü menu and post the title. They
                        // then load into the horizontal list, with the title view found through
                        // getView(), which at this point is already the root passed in.
                        DetayMenüsüDüzenleyici.menüyüUygula(view.findViewById<ConstraintLayout>(R.id.haberMenüsü), view.findViewById<ImageButton>(R.id.yatayGaleriMenüButonu), view.findViewById<View>(R.id.menüDismissBg), önizleme)

                        view.findViewById<TextView>(R.id.postType1YatayBaşlıkTextView).post(HorizontalTitleRunnable(view, önizleme))

                        val recyclerView = view.findViewById<RecyclerViewInsideViewPager>(R.id.postType1YatayRecyclerView)

                        view.findViewById<ImageView>(R.id.loadingIconYatayGaleri).alpha = 1f
                        view.findViewById<ImageView>(R.id.loadingIconYatayGaleri).startAnimation(AnimationUtils.loadAnimation(MainActivity.activity, R.anim.loading_animation))

                        İndirici.galeriyiİndir(önizleme, recyclerView, view.findViewById<ImageView>(R.id.loadingIconYatayGaleri), getView()!!.findViewById<TextView>(R.id.postType1YatayBaşlıkTextView))

                        // The first page dims its back arrow to 0.5 and gives it no listener, and
                        // the last page does the same for its next arrow. Every other page gets
                        // the previous and next page listeners.
                        if (i == 0) {
                            val backArrow = view.findViewById<ImageView>(R.id.yatayGaleriBackButton)
                            backArrow.alpha = 0.5f
                        } else {
                            view.findViewById<ImageView>(R.id.yatayGaleriBackButton).setOnClickListener(PrevPageClickListener)
                        }

                        if (i == DetayYöneticisi.mevcutDetayÖnizlemeleri.size - 1) {
                            val nextArrow = view.findViewById<ImageView>(R.id.yatayGaleriNextButton)
                            nextArrow.alpha = 0.5f
                        } else {
                            view.findViewById<ImageView>(R.id.yatayGaleriNextButton).setOnClickListener(NextPageClickListener)
                        }

                        // Existing scroll listeners are removed first, so GaleriScrollListener is
                        // the only one left.
                        recyclerView.clearOnScrollListeners()

                        recyclerView.setBlockParentViewPager(false)

                        recyclerView.addOnScrollListener(GaleriScrollListener(recyclerView, view))

                        recyclerView.addOnLayoutChangeListener(GaleriLayoutChangeListener(recyclerView, view))

                        // PagerSnapHelper makes the horizontal list settle on a single item after
                        // each fling or drag.
                        PagerSnapHelper().attachToRecyclerView(view.findViewById<RecyclerViewInsideViewPager>(R.id.postType1YatayRecyclerView))
                    }
                }

                // Video and multi posts fill the postType2 views the same way as the article path.
                // VideoDetailDownload runs for every page that reaches here, not just the target.
                HaberTipi.VİDEO, HaberTipi.MULTİ -> {
                    DetayYöneticisi.belirliHedef

                    view.findViewById<TextView>(R.id.postType2CatView).post(OnizlemeKategoriRunnable(önizleme, view))
                    view.findViewById<TextView>(R.id.postType2CatView).setBackgroundResource(R.drawable.rounded_corners)

                    YazarYöneticisi.kur(önizleme.yazar, view.findViewById<CircleImageView>(R.id.yazarImagePT2), view.findViewById<TextView>(R.id.yazarTextPT2), view.findViewById<TextView>(R.id.yazarMailPT2))

                    if (önizleme.kategoriRengi != null) {
                        try {
                            (view.findViewById<TextView>(R.id.postType2CatView).background as GradientDrawable).setColor(Color.parseColor(önizleme.kategoriRengi))
                        } catch (t: Exception) {
                            Log.e("catcolordebugx", "B " + t.toString())
                        }
                    }

                    view.findViewById<Button>(R.id.detayYorumlarıYorumlarıGösterButonu).setOnClickListener(YorumlarClickListener)

                    if (önizleme.yorumSayısı <= 99) {
                        if (Config.postPageType == 2) {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = ("Daha fazla yorum (" + önizleme.yorumSayısı.toString() + ")")
                        } else {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = ("Tüm yorumları göster (" + önizleme.yorumSayısı.toString() + ")")
                        }
                    } else {
                        if (Config.postPageType == 2) {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = ("Daha fazla yorum (99+)")
                        } else {
                            view.findViewById<CustomFontTextView>(R.id.tümYorumlarıGösterTextView)?.text = ("Tüm yorumları göster (99+)")
                        }
                    }

                    view.findViewById<Button>(R.id.detayYorumYapButonu).setOnClickListener(YorumClickListener(önizleme))

                    view.findViewById<TextView>(R.id.postType2DateView).post(TarihRunnable(view, önizleme))

                    view.findViewById<TextView>(R.id.postType2TitleView).post(BaslikRunnable(view, önizleme))

                    view.findViewById<TextView>(R.id.postType2SummaryView).post(VideoSummaryTextRunnable(view, önizleme))

                    Paylaş.paylaşmaDinleyicileriniUygula(view.findViewById<View>(R.id.postType2ShareLinearLayout) as LinearLayout, önizleme)

                    HaberKaydetmeYöneticisi.kaydedilmeDurumunuResmeUygula(view.findViewById<ImageView>(R.id.postType2BookmarkButton), view.findViewById<KaydetTextView>(R.id.postType2KaydetText), önizleme)

                    HaberKaydetmeYöneticisi.dinleyiciEkle(MainActivity.activity, view.findViewById<ImageView>(R.id.postType2BookmarkButton), önizleme)

                    var shareViews = arrayListOf<View>()
                    if (önizleme.title == "") {
                        shareViews = arrayListOf(view.findViewById<View>(R.id.postType2ShareLinearLayout), view.findViewById<ImageView>(R.id.postType2BookmarkButton))
                    }

                    // shareViews holds the share bar and bookmark button only when the title is
                    // empty, as in the article path.
                    var videoDetayıİndir = VideoDetailDownload(önizleme, view, Ref.ObjectRef<ArrayList<View>>().apply{element=shareViews})
                    videoDetayıİndir.invoke()

                    view.findViewById<DetayWebView>(R.id.postType2VideoWebView).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.postType2LoadingIcon).alpha = 1f
                    view.findViewById<ImageView>(R.id.postType2LoadingIcon).post(VideoLoadingAnimRunnable(view))

                    view.findViewById<DetayWebView>(R.id.postType2VideoWebView).tag = 100
                }

                else -> {
                }
            }
            // The target is cleared once that page has used it, so later pages pass the range
            // check through -1. When the page just before the target runs, it leaves the target
            // set.
            if (DetayYöneticisi.belirliHedef == i) {
                DetayYöneticisi.belirliHedef = -1
            }
        }

    }
}
