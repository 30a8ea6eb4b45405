/*
 * Fetches and applies the app's remote data and shared UI state, all through static members on the
 * companion object. Startup runs through başlat: it resets the download flags, gets a device token
 * from memory, then preferences, then the network, and requests config, categories, authors and
 * info pages. Image calls choose Picasso or Glide by link and flags; while activity.inReferredPost
 * is set they queue timers that wait for bekleyenResimleriYükle. News details, galleries and
 * comments are requested as JSON, parsed, and written into the WebViews, RecyclerViews and
 * Önizleme objects passed in. Feed tabs are filled by fanning out one loader call per configured
 * section location, with shared counters that the loaders see.
 */
package ixlenix.com.ixlenix.superhaber

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import ixlenix.com.ixlenix.superhaber.MainActivity.Companion.activity
import ixlenix.com.ixlenix.superhaber.Tipler.Cache
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Streamable
import ixlenix.com.ixlenix.superhaber.Tipler.TümYazarlar
import ixlenix.com.ixlenix.superhaber.Tipler.Yorum
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayWebView
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.MyNavigationView
import ixlenix.com.superhaber.PreCachingLayoutManager
import ixlenix.com.superhaber.SwipeDownScrollView
import ixlenix.com.superhaber.Tipler.NativeStylesAd
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Holds no instance state; every member lives in the companion object and reads the shared
 * activity reference.
 */
class İndirici {

    companion object {
        /**
         * Set false at the start of başlat; configiİndir and kategorileriİndir read these flags to
         * decide whether to send a request at all.
         */
        var configİndi = false
        var kategorilerİndi = false
        var okumaModuUygunMu = false
        var yazarlarİndi = false
        /**
         * Nullable JSON holder for authors' latest posts; no shown method reads or writes it.
         */
        var yazarlarınSonYazıları: JSONObject? = null
        /**
         * HTML given to the reader-mode web view when a redirect post is opened in
         * haberDetayınıİndir; it starts empty.
         */
        var htmlData = ""
        var tümYazarlarListesi = ArrayList<TümYazarlar>()
        /**
         * Device token; başlat fills it from preferences under the key "jeton", and
         * kategorileriİndir treats an empty value as "categories not ready".
         */
        var jeton = ""
        /**
         * Image loads held back while a referred post is open; they are started and cleared
         * together by bekleyenResimleriYükle.
         */
        var resimTimerListesi = ArrayList<CountDownTimer>()
        /**
         * Snapshot of ThisApp.bar_in_details taken at class load, refreshed again in
         * loadFromCookies.
         */
        var settedBarInDetails = ThisApp.bar_in_details
        var detailCaches = ArrayList<Cache>()
        /**
         * One entry per detail whose video link was resolved in haberDetayınıUygula, whether or
         * not a player was assigned right away.
         */
        var pendingStreamables = ArrayList<Streamable>()

        /**
         * Copies stored preferences into Config and applies the menu and bar layout; missing keys
         * fall back to the defaults given here (menu type 1, flags false, empty ad unit with 0x0
         * size).
         */
        fun loadFromCookies() {

            Config.menu_type = PreferenceManager.getDefaultSharedPreferences(activity).getInt("menu_type", 1)
            // Menu types 1, 2 and 4 get a white drawer background; any other stored value leaves
            // it transparent.
            if (Config.menu_type == 1 || Config.menu_type == 2 || Config.menu_type == 4) {
                activity.findViewById<MyNavigationView>(R.id.nav_view).setBackgroundColor(Color.WHITE)
            } else {
                activity.findViewById<MyNavigationView>(R.id.nav_view).setBackgroundColor(Color.TRANSPARENT)
            }
            // Runs after Config.menu_type has been set from preferences, so the category menu
            // layout is chosen from the stored value.
            KategoriMenüsüDüzenleyici.setType()

            refreshBarThings()

            settedBarInDetails = ThisApp.bar_in_details

            Config.styleParams = PreferenceManager.getDefaultSharedPreferences(activity).getString("style_params", Config.styleParams)
            Config.category_text_color = PreferenceManager.getDefaultSharedPreferences(activity).getString("category_text_color", Config.category_text_color)
            Config.answer_comment = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("answer_comment", false)
            Config.report_comment = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("report_comment", false)
            Config.like_comment = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("like_comment", false)
            Config.dislike_comment = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dislike_comment", false)
            // The native ad settings are read together and rebuilt into a new NativeStylesAd each
            // time, replacing whatever Config held.
            val adUnitIdNative = PreferenceManager.getDefaultSharedPreferences(activity).getString("detail_unit_id", "")
            val width = PreferenceManager.getDefaultSharedPreferences(activity).getInt("detail_unit_width",0)
            val height = PreferenceManager.getDefaultSharedPreferences(activity).getInt("detail_unit_height",0)
            Config.nativeStylesAd = NativeStylesAd(adUnitIdNative,width,height)
        }

        /**
         * Starts a single-tick timer: 5000 ms total with a 5000 ms interval, so the timer finishes
         * once after about five seconds.
         */
        internal fun firebaseJetonunuBildir(){
            FirebaseTokenTimer(5000,5000).start()
        }

        /**
         * Resets every "already downloaded" flag and clears both menus before requesting, so
         * configiİndir, kategorileriİndir and bilgileriYükle always send fresh requests from this
         * path.
         */
        fun başlat(başlatan:String) {
            SalihFuncLib.logTime("İndirici.başlat()")
            Log.i("başlatan",başlatan)
            configİndi = false
            kategorilerİndi = false
            KategoriMenüsüDüzenleyici.kategoriMenüsüİndi = false
            KategoriMenüsüDüzenleyici.kategoriler.clear()
            BilgiMenüsüDüzenleyici.bilgiMenüsüİndi = false
            BilgiMenüsüDüzenleyici.bilgiler.clear()

            Log.i("jeton", "bakılıyor")

            // Token lookup goes memory, then disk, then network; the network request is only sent
            // when both earlier sources give an empty string.
            if (jeton.isEmpty()) {
                Log.i("jeton", "ramde yok. diske bakılıyor")
                // A failed preference read is swallowed, leaving the token empty so the next check
                // downloads it.
                try {
                    val token = PreferenceManager.getDefaultSharedPreferences(activity).getString("jeton","")
                    jeton = token
                } catch (ex: Exception) {

                }
            }

            if (jeton.isEmpty()) {
                Log.i("jeton", "diskte de yok. indiriliyor")
                jetonİndir()
            }

            SalihFuncLib.logTime("Konfigler ve kategoriler indirilecek...")
            // Config and categories are requested without waiting for the token; only
            // kategorileriİndir's skip check depends on the token being non-empty.
            configiİndir()
            kategorileriİndir()

            bilgileriYükle()
        }

        /**
         * Clearing inReferredPost first means any image call made after this point loads at once
         * instead of being queued again.
         */
        fun bekleyenResimleriYükle(){
            activity.inReferredPost = false
            // Reports an analytics hit only when at least one load was waiting.
            if(resimTimerListesi.size > 0){
                Analytics.reportHit("Anasayfa","bekleyenResimleriYükle")
            }
            resimTimerListesi.forEachIndexed {i,timer ->
                try {
                    timer.start()
                } catch (ex: Exception) {

                }
            }
            // The list is emptied after all starts, so each queued load runs at most once.
            resimTimerListesi.clear()
        }

        /**
         * Loads the low-resolution image first and chains the high-resolution load through the
         * callback; if either link is empty only the placeholder is shown.
         */
        fun çevrimdışıResimYükle(highRes:String,lowRes:String,imageView:ImageView){
            if(lowRes != "" && highRes != "") {
                val picassoCallback = ImageLoadFunction(highRes, imageView, lowRes)
                if (lowRes.isEmpty()) {
                    picassoCallback.invoke()
                } else {
                    Picasso.get().load(lowRes).noPlaceholder().into(imageView, ImageLoadCallback(picassoCallback))
                }
            }else{
                Picasso.get().load(R.drawable.placeholder).noFade().into(imageView)
            }
        }

        /**
         * Progressive image load with optional deferral; dontDefer forces an immediate load even
         * while a referred post is open.
         */
        fun sıraylaResimYükle(highRes:String,lowRes:String,imageView:ImageView,dontDefer:Boolean){

            if(lowRes != "" && highRes != "") {

                // GIF links skip both the low-resolution step and the deferral and go straight to
                // Glide as an animated image.
                if(highRes.endsWith(".gif")) {
                    Glide.with(activity).asGif().load(highRes).into(imageView)
                    return
                }
                // While a referred post is open, the view shows the placeholder now and a 300 ms
                // single-tick timer is queued, not started; bekleyenResimleriYükle starts it
                // later.
                if (activity.inReferredPost && !dontDefer) {
                    Picasso.get().load(R.drawable.placeholder).noFade().into(imageView)

                    val timer = DelayedImageLoadTimer(highRes,lowRes,imageView,300,300)
                    resimTimerListesi.add(timer)

                }else{
                    // Non-deferred path: the low-resolution image loads with a placeholder, and
                    // the forwarder passes Picasso's result on to the high-resolution loader.
                    val picassoCallback = HighResImageLoader(highRes, imageView, lowRes)
                    Picasso.get().load(lowRes).placeholder(R.drawable.placeholder).into(imageView, ImageCallbackForwarder(picassoCallback))
                }

            }else{
                Picasso.get().load(R.drawable.placeholder).noFade().into(imageView)
            }
        }

        /**
         * General image loader; with a null imageView it only warms a cache, otherwise it picks
         * Glide for GIFs or when preferGlide is set and Picasso for the rest, applying the fade
         * and placeholder options.
         */
        fun resimYükle(link:String?, imageView:ImageView?, placeHolder:Int?, noFade:Boolean, dontDefer: Boolean, caller:String, preferGlide: Boolean = false){
            // An empty link with a view and placeholder is settled immediately, before the
            // deferral check, so such calls are never queued; a null link does not match here
            // because null is not equal to "".
            if(link == "" && imageView != null && placeHolder != null){
                Picasso.get().load(placeHolder).noFade().into(imageView!!)
                return
            }
            Log.i("inReferredPost", activity.inReferredPost.toString())
            // Deferred path mirrors sıraylaResimYükle: the placeholder is shown now and a 300 ms
            // retry timer carrying all the arguments waits in resimTimerListesi.
            if (activity.inReferredPost && !dontDefer) {
                if(placeHolder != null) {
                    Picasso.get().load(placeHolder).noFade().into(imageView)
                }

                val timer = ImageRetryTimer(link,imageView,placeHolder,noFade,300,300)
                resimTimerListesi.add(timer)

            }else {
                // Prefetch case with no target view: GIFs are skipped, Glide preloads when
                // preferGlide is set, otherwise Picasso fetches into its cache; each case returns.
                if(imageView == null && link != null && !link.isEmpty()) {
                    if(link.endsWith(".gif")) {
                        return
                    }else if(preferGlide){
                        Glide.with(activity).load(link).preload()
                        return
                    }
                    Picasso.get().load(link).fetch()
                    return
                }
                    // Null or empty link: only the placeholder is drawn, and nothing happens when
                    // placeHolder is null too.
                    if (link == null || link.isEmpty()) {
                        if (placeHolder != null) {
                            if (noFade) {
                                if (preferGlide) {
                                    Glide.with(activity).load(placeHolder).into(imageView!!)
                                } else {
                                    Picasso.get().load(placeHolder).noFade().into(imageView)
                                }
                            } else if (preferGlide) {
                                Glide.with(activity).load(placeHolder).transition(withCrossFade()).into(imageView!!)
                            } else {
                                Picasso.get().load(placeHolder).into(imageView)
                            }
                        }
                    } else if (imageView == null) {
                        if(link.endsWith(".gif")) {
                            Glide.with(activity).asGif().load(link).preload()
                        }else if(preferGlide){
                            Glide.with(activity).load(link).preload()
                        }else{
                            Picasso.get().load(link)
                        }
                    } else if (placeHolder == null) {
                        if (noFade) {
                            if(link.endsWith(".gif")) {
                                Glide.with(activity).asGif().load(link).into(imageView!!)
                            }else if(preferGlide){
                                Glide.with(activity).load(link).into(imageView!!)
                            }else{
                                Picasso.get().load(link).noFade().noPlaceholder().into(imageView)
                            }
                        } else {
                            if(link.endsWith(".gif")) {
                                Glide.with(activity).asGif().load(link).transition(withCrossFade()).into(imageView!!)
                            }else if(preferGlide){
                                Glide.with(activity).load(link).transition(withCrossFade()).into(imageView!!)
                            }else{
                                Picasso.get().load(link).noPlaceholder().into(imageView)
                            }
                        }

                    } else {
                        // Link and placeholder both given: GIFs and preferGlide still go to Glide,
                        // which ignores the placeholder here; Picasso uses it.
                        if (noFade) {
                            if(link.endsWith(".gif")) {
                                Glide.with(activity).asGif().load(link).into(imageView!!)
                            }else if(preferGlide){
                                Glide.with(activity).load(link).into(imageView!!)
                            }else{
                                Picasso.get().load(link).noFade().placeholder(placeHolder).into(imageView)
                            }

                        } else {
                            if(link.endsWith(".gif")) {
                                Glide.with(activity).asGif().load(link).transition(withCrossFade()).into(imageView!!)
                            }else if(preferGlide){
                                Glide.with(activity).load(link).transition(withCrossFade()).into(imageView!!)
                            }else{
                                try {
                                    // A failure from the Picasso call is swallowed, leaving the
                                    // view as it was.
                                    Picasso.get().load(link).placeholder(placeHolder!!).into(imageView)
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                }
        }

        /**
         * Registers the device by POSTing to /register; the result and any error go to the token
         * listeners.
         */
        internal fun jetonİndir() {
            SalihFuncLib.logTime("İndirici.jetonİndir()")
            val url = "${ThisApp.baseUrl}/register"

            val jsonRequest = BilginJsonObjectRequest(
                    Request.Method.POST,
                    url,
                    null,
                    TokenResponseListener,
                    TokenErrorListener)

            // tryForever is set on the token, config, category and pages requests, which are the
            // ones startup depends on.
            jsonRequest.tryForever = true

            // Uses a new Volley queue per call rather than the activity's shared queue.
            val requestQueue = Volley.newRequestQueue(activity)
            requestQueue.add(jsonRequest)
        }

        /**
         * Picks one of four endpoints: like, unlike (vazgeç), dislike (dislike), or undislike
         * (both); for example dislike=true, vazgeç=true ends at /comments/undislike.
         */
        fun yorumuBeğen(yorumTanımlayıcı: String,vazgeç:Boolean, dislike:Boolean = false){
            var urlVar = "${ThisApp.baseUrl}/comments/like?comment_id=${yorumTanımlayıcı}"
            if(vazgeç){
                urlVar = "${ThisApp.baseUrl}/comments/unlike?comment_id=${yorumTanımlayıcı}"
            }
            // The action label, "beğen" or "beğenme", goes to the listener wrapped in a Ref holder
            // along with vazgeç.
            var action = "beğen"
            if(dislike) {
                urlVar = "${ThisApp.baseUrl}/comments/dislike?comment_id=${yorumTanımlayıcı}"
                action = "beğenme"
                if (vazgeç) {
                    urlVar = "${ThisApp.baseUrl}/comments/undislike?comment_id=${yorumTanımlayıcı}"
                }
            }

            val jsonRequest = BilginJsonObjectRequest(
                    Request.Method.POST,
                    urlVar,
                    null,
                    CommentActionListener(vazgeç,Ref.ObjectRef<String>().apply{element=action}),
                    SilentCommentErrorListener,true)

            val requestQueue = Volley.newRequestQueue(activity)
            requestQueue.add(jsonRequest)
        }

        /**
         * Posts a comment with the name and text URL-encoded; a non-empty cevabenYorumIdye turns
         * it into a reply by adding parent_id.
         */
        fun yorumGönder(isim:String,yorum:String,haberId:String,cevabenYorumIdye:String){
            var url = "${ThisApp.baseUrl}/comments/store?post_id=${haberId}&name=${URLEncoder.encode(isim)}&comment=${URLEncoder.encode(yorum)}"

            if(cevabenYorumIdye != ""){
                url += "&parent_id=$cevabenYorumIdye"
            }

            Log.i("detay","Haber detayı indiriliyor...")
            // The label handed to the result listener is "Yorumunuz" for a new comment and
            // "Cevabınız" for a reply.
            var requestType = "Yorumunuz"
            if(cevabenYorumIdye != ""){
                requestType = "Cevabınız"
            }
            val jsonRequest = BilginJsonObjectRequest(
                    Request.Method.POST,
                    url,
                    null,
                    SendResultListener(requestType),
                    SilentCommentErrorListener,true)
            val requestQueue = Volley.newRequestQueue(activity)
            requestQueue.add(jsonRequest)
        }

        /**
         * Reports a comment with the reason URL-encoded; errors go to a listener that ignores
         * them.
         */
        fun şikayetEt(yorum: Yorum,sebep:String){
            Log.i("şikayetsebebi",sebep)
            val url = "${ThisApp.baseUrl}/comments/report?comment_id=${yorum.yorumTanımlayıcı}&reason=${URLEncoder.encode(sebep)}"

            val jsonRequest = BilginJsonObjectRequest(
                    Request.Method.POST,
                    url,
                    null,
                    CommentReportListener(yorum),
                    VolleyErrorIgnorer,true)
            val requestQueue = Volley.newRequestQueue(activity)
            requestQueue.add(jsonRequest)
        }

        /**
         * When the bar sits in details, its refresh is posted to run later on the app bar's
         * message queue; otherwise the bar view is pulled out of the drawer and re-added at child
         * index 1 so it keeps a fixed position in the drawer's children.
         */
        fun refreshBarThings(){
            if(ThisApp.bar_in_details == true){
                activity.findViewById<AppBarLayout>(R.id.appBarLayout).post(BarRefreshRunnable())
            }else{
                val bar = activity.findViewById<View>(R.id.app_bar)
                activity.findViewById<MyDrawerLayout>(R.id.drawer_layout).removeView(bar)
                activity.findViewById<MyDrawerLayout>(R.id.drawer_layout).addView(bar,1)
            }
        }

        /**
         * Three outcomes: both flags set means nothing to do; config missing sends the request;
         * config present but categories missing also sends nothing, leaving that to
         * kategorileriİndir.
         */
        internal fun configiİndir() {
            Log.i("başlat", "config iniyor...")
            if (configİndi && kategorilerİndi) {
                Log.i("başlat", "config zaten inmiş")
            } else if (!configİndi) {
                val url = "${ThisApp.baseUrl}/config"

                val jsonRequest = BilginJsonObjectRequest(
                        Request.Method.POST,
                        url,
                        null,
                        ConfigResponseListener,
                        ConfigErrorListener)
                jsonRequest.tryForever = true
                val requestQueue = Volley.newRequestQueue(activity)
                requestQueue.add(jsonRequest)

            }
        }

        /**
         * Fetches reader-mode content from the given URL on the activity's shared queue; errors
         * are dropped by a no-op listener.
         */
        fun okumaModuHtmlİndir(okumaModuUrl:String){
            val jsonRequest = BilginJsonObjectRequest(Request.Method.POST,
                    okumaModuUrl, null,
                    ArticleContentListener,
                    NoOpErrorListener)

            val getDataQueue = activity.volleyQueue
            getDataQueue.add(jsonRequest)
        }

        /**
         * Requests /authors on a new queue; kategorileriİndir calls this every time it runs, even
         * when categories are skipped.
         */
        fun yazarlarıİndir(){

            val jsonRequest = BilginJsonObjectRequest(Request.Method.POST,
                    ThisApp.baseUrl + "/authors", null,
                    AuthorsListListener,
                    SilentErrorListener)

            val getDataQueue = Volley.newRequestQueue(activity)
            getDataQueue.add(jsonRequest)
        }

        /**
         * Shows the preview's cover as the first gallery element at once, then fills in the rest
         * from the detail response or the cache.
         */
        fun galeriyiİndir(önizleme:Önizleme,into: RecyclerView,galeriYüklemeİkonu:ImageView,titleView:TextView?) {

            val galeri = ArrayList<GaleriElementi>()
            // The first element is built from the preview's own fields, with an aspect ratio from
            // the layout resources and an empty video link; galeriyiUygula later overwrites its
            // text, link and image.
            galeri.add(GaleriElementi(önizleme.imgLink, önizleme.summary,önizleme.shareLink, SalihFuncLib.getAspectRatioFromXml(),""))

            // list picks the vertical layout; otherwise the horizontal one is used, both in this
            // first pass and after the data arrives.
            if (önizleme.list) {
                DikeyGaleriDüzenleyici.dikeyGaleriyiUygula(önizleme, galeri, into)
            } else {
                YatayGaleriDüzenleyici.yatayGaleriyiUygula(galeri, into)
            }

            val önbellekYanıtı = getCache(önizleme.id)

            if(önbellekYanıtı == null) {
                Log.i("detaycache", "indiriliyor")
                val url = "${ThisApp.baseUrl}/posts/${önizleme.id}"

                // The same galeri list is handed to the listener, so the response appends to the
                // elements already on screen.
                val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                        null,
                        GalleryResponseListener(galeriYüklemeİkonu, önizleme, into, titleView, galeri),
                        GalleryErrorListener(galeriYüklemeİkonu, önizleme),true)
                val requestQueue = activity.volleyQueue
                requestQueue.add(jsonRequest)
            }else{
                Log.i("detaycache", "cacheten alındı")
                // Cached path hides the loading icon before applying, since no request is pending.
                galeriYüklemeİkonu.visibility = View.INVISIBLE
                galeriyiUygula(önizleme,into, galeriYüklemeİkonu,titleView,galeri, önbellekYanıtı)
            }
        }

        /**
         * Parses a detail response into gallery elements, refreshes the preview when in list mode,
         * renders the gallery and attaches the scroll handling.
         */
        internal fun galeriyiUygula(önizleme:Önizleme, recyclerView: RecyclerView, loadingIcon:ImageView, titleView:TextView?, galeri:ArrayList<GaleriElementi>, önbellekYanıtı:JSONObject?){
            // A one-tick 1000 ms timer, also started by haberDetayınıUygula, before any parsing.
            SwipeUpUnlockTimer(1000,1000).start()

            Log.i("dontSwipeUp", "set " + SwipeDownScrollView.dontSwipeUp + " A")

            try {

                // A null response makes data null and the !! below throws, which lands in the
                // outer catch with error #101.
                val data = önbellekYanıtı?.getJSONObject("data")
                val title = data!!.getString("title")
                var description = data.getString("summary")
                // org.json's getString returns the text "null" for a JSON null, so that literal is
                // turned into an empty description.
                if (description == "null") description = ""

                val images = data.getJSONObject("images")
                val imgLink = images.getString("cover")
                val shareLink = data.getJSONObject("links").getJSONObject("self").getString("web")
                if(data.has("clean_content_link")){
                    val temizİçerikLinki = data.getString("clean_content_link")
                }

                val category = data.getJSONObject("category")
                val categoryText = category.getString("name")

                val date = data.getString("published_at")

                // -1 stands for "no comment count"; yorumlarıİndir hides the comment section for
                // any negative count.
                var commentCount = -1

                if (data.has("comment_count") && !data.isNull("comment_count")) {
                    commentCount = data.getInt("comment_count")
                }

                galeri.first().açıklama = description
                galeri.first().webLinki = shareLink
                galeri.first().resimLinki = imgLink

                titleView?.text = title

                // In list mode the preview itself is updated from the server fields and the
                // vertical gallery is redrawn before items are added, so the header matches the
                // server.
                if (önizleme.list) {
                    önizleme.title = title
                    önizleme.summary = description
                    önizleme.category = categoryText
                    önizleme.date = date
                    önizleme.imgLink = imgLink
                    önizleme.shareLink = shareLink
                    val yazar = YazarYöneticisi.parseYazar(data)
                    if (yazar != null) {
                        önizleme.yazar = yazar
                    }
                    önizleme.yorumSayısı = commentCount

                    DikeyGaleriDüzenleyici.dikeyGaleriyiUygula(önizleme, galeri, recyclerView)
                }

                // A failure partway through the items shows error #701 but keeps the elements
                // added so far and still renders them.
                try {
                    val array = data.getJSONArray("items")
                    for (i in 0 until array.length()) {
                        val bilgi = array.getJSONObject(i)
                        val imgLink = bilgi.getString("image")
                        val açıklama = bilgi.getString("summary")
                        val webLinki = bilgi.getString("link")

                        // 1.778 is the default width-to-height ratio when an item has none; 16 / 9
                        // ≈ 1.778.
                        var aspectRatio = 1.778
                        if (bilgi.has("aspect_ratio")) {
                            aspectRatio = bilgi.getDouble("aspect_ratio")
                        }
                        // Items with no video or a null video get an empty link.
                        val videoLink = if (bilgi.has("video") && !bilgi.isNull("video")) bilgi.getString("video") else ""

                        galeri.add(GaleriElementi(imgLink, açıklama, webLinki, aspectRatio,videoLink))
                    }
                } catch (e: Exception) {
                    activity.setLog("Hata oluştu. #701", Toast.LENGTH_SHORT)
                }

                if (!önizleme.list) {
                    YatayGaleriDüzenleyici.yatayGaleriyiUygula(galeri, recyclerView)
                }else{
                    DikeyGaleriDüzenleyici.dikeyGaleriyiUygula(önizleme, galeri, recyclerView)
                }

                val gallActions = ArrayList<Any>()

                val galleryScrollHandler = GalleryScrollHandler(recyclerView, gallActions,galeri)

                // The handler is run once with "init" before the listener is attached, so the
                // visible item is set up without waiting for a scroll.
                galleryScrollHandler.invoke("init")

                recyclerView.addOnScrollListener(GalleryScrollListener(galleryScrollHandler))
            } catch (e: Exception) {
                activity.setLog("Hata oluştu. #101", Toast.LENGTH_SHORT)
            }

            Log.i("galeridebug","uygulandı: ${önizleme.id} boyutu: ${galeri.size}")
            // The loading icon is hidden after the try block, so it disappears even when parsing
            // failed.
            loadingIcon.alpha = 0f
            loadingIcon.clearAnimation()
        }

        /**
         * Loads the next page of comments for a post, starting after the top-level comments
         * already in önEk.
         */
        fun yorumlarıİndir(caller:String,önizleme: Önizleme, previewsLayout: ViewGroup?, önEk:ArrayList<Yorum>, loadingIcon:View?, makeVisibleIfHasComments: ArrayList<View> = ArrayList()){
            var exYorumSayısı = 0

            Log.i("yorumlarıİndir","caller: $caller")
            // A negative count marks comments as unavailable: the section is hidden and no request
            // is sent.
            if(önizleme.yorumSayısı < 0){
                previewsLayout?.visibility = View.GONE
                return
            }
            previewsLayout?.visibility = View.VISIBLE

            YorumlarGlobal.notifyStartedLoading()

            // Only top-level comments count toward the offset; replies are skipped. With 3
            // top-level comments and 2 replies in önEk the URL uses offset=3.
            önEk.forEach {
                if(!it.cevap){
                    exYorumSayısı += 1
                }
            }

            var url = "${ThisApp.baseUrl}/comments?post_id=${önizleme.id}&offset=${exYorumSayısı}&count=${Config.comments_per_page}"

            Log.i("detay","Yorumlar indiriliyor...")
            val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                    null,
                    CommentsLoadListener(önizleme,önEk,previewsLayout,makeVisibleIfHasComments,loadingIcon),
                    DetailErrorListener("Yorumlar"),true)

            // An exception from reaching the shared queue is swallowed, leaving the request
            // unsent.
            try {
                val requestQueue = activity.volleyQueue
                requestQueue.add(jsonRequest)
            }catch (ex:Exception){

            }
        }

        /**
         * Downloads a post's detail with no target views, so haberDetayınıUygula stores the result
         * in ÖnizlemeDüzenleyici.kayıtlıÖnizlemeler; with veAç it also shows a loading message and
         * starts a 15000 ms timer ticking every 100 ms.
         */
        fun önizlemeCachele (id:String,veAç:Boolean = false){
            Log.i("önizlemeCachele","id = $id, veAç = $veAç")
            haberDetayınıİndir(id,null,null,null,"önizlemeCachele", ArrayList(),null,true,null,null,null)
            if(veAç) {
                LoadingManager.setAction("Haber indiriliyor...",id,false)
                NewsLoadTimer(Ref.BooleanRef(),id,15000,100).start()
            }
        }

        /**
         * Redirect posts are opened directly as web pages; every other post gets its detail JSON
         * from the cache or the network and is passed to haberDetayınıUygula.
         */
        fun haberDetayınıİndir(id: String, into: WebView?,videoView:ViewGroup?,fullVideoView:ViewGroup?,gönderen:String,toggleVisibilityViews:ArrayList<View>,loadingView:View?, cacheOnly:Boolean,önizleme: Önizleme?,intoContent:WebView?,okumaModuWebView:DetayWebView?) {
            Log.i("haberdetayı","iniyor. Gönderen: $gönderen")

            if(into != null && önizleme != null && önizleme.postType == HaberTipi.YÖNLENDİRME){
                into.alpha = 1f
                into.visibility = View.VISIBLE
                // The source link is used only when it is present, non-empty and not the text
                // "null"; otherwise the share link is loaded.
                if(önizleme.source != null && !önizleme.source!!.link.isNullOrEmpty() && önizleme.source!!.link != "null"){
                    Log.i("yönlendirmelinki","A "+önizleme.source!!.link)
                    into.loadUrl(önizleme.source!!.link)

                    // For one specific home page host, the reader-mode view is also filled from
                    // htmlData.
                    if(ThisApp.homePageUrl == "gazeteoku.com" && okumaModuWebView != null){
                        okumaModuWebView.loadDataWithBaseURL("",htmlData,"text/html", "UTF-8", "");
                    }
                }else{
                    Log.i("yönlendirmelinki","B "+önizleme.shareLink)
                    into.loadUrl(önizleme.shareLink)
                    if(ThisApp.homePageUrl == "gazeteoku.com" && okumaModuWebView != null){
                        okumaModuWebView.loadData(htmlData, "text/html", "UTF-8")
                    }
                }

            }else {

                // These views are hidden while loading and made visible again by
                // haberDetayınıUygula once content is applied.
                for (view in toggleVisibilityViews) {
                    view.visibility = View.INVISIBLE
                }

                into?.visibility = View.VISIBLE

                into?.animate()?.alpha(1f)?.setDuration(600)

                // Requested video height follows a 16:9 frame: a 1080 px wide screen gives 1080 /
                // 16 × 9 = 607.5, truncated to 607 px and converted to dp before going into the
                // URL.
                var videoYüksekliği = SalihFuncLib.getScreenDisplay().width / 16f
                videoYüksekliği *= 9f

                val videoYüksekliğiDp = SalihFuncLib.convertToDp(videoYüksekliği.toInt())

                val url = "${ThisApp.baseUrl}/posts/$id?height=$videoYüksekliğiDp"

                Log.i("detay", "Haber detayı indiriliyor...")

                val önbellekYanıtı = getCache(id)

                if(önbellekYanıtı == null) {
                    Log.i("detaycache", "indiriliyor")
                    // cacheOnly and all views travel to the listener so the response can be
                    // applied exactly as the cached path does.
                    val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                            null,
                            DetailResponseListener(id,into, videoView, fullVideoView, gönderen, toggleVisibilityViews, loadingView, cacheOnly, önizleme,intoContent),
                            DetailFailureListener(loadingView, id),true)

                    val requestQueue = activity.volleyQueue
                    requestQueue.add(jsonRequest)
                }else{
                    Log.i("detaycache", "cacheten alındı")
                    try {
                        // A parse failure on cached data shows an error message in the web view
                        // instead of throwing.
                        haberDetayınıUygula(id,into, videoView, fullVideoView, gönderen, toggleVisibilityViews, loadingView, cacheOnly, önizleme,intoContent,önbellekYanıtı)
                    }catch (e:Exception){
                        into?.loadData("<center>Hata oluştu. Lütfen daha sonra tekrar deneyiniz.</center>", SalihFuncLib.mimeType, "UTF-8")
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        internal fun haberDetayınıUygula(tanımlayıcı: String,
        webView: WebView?,
        videoView: ViewGroup?,
        fullVideoView: ViewGroup?,
        gönderen: String,
        viewsToHide: ArrayList<View>,
        loading: View?,
        cacheOnly: Boolean,
        önizleme: Önizleme?,
        webViewContent: WebView?,
        önbellekYanıtı: JSONObject?) {
            // Applies a post's detail JSON to the given views, or, when webView is null, only
            // builds a preview and stores it.
            SwipeUpUnlockTimer(1000,1000).start()


            Log.i("dontSwipeUp", "set " + SwipeDownScrollView.dontSwipeUp + " B")

            webView?.visibility = View.VISIBLE

            val data = önbellekYanıtı?.getJSONObject("data")
            val title = data!!.getString("title")
            // Video and multi posts keep the loading view for a 750 ms single-tick timer; other
            // types hide it at once.
            if (önizleme?.postType == HaberTipi.VİDEO || önizleme?.postType == HaberTipi.MULTİ) {

                LoadingTimer(loading, 750, 750).start()
            } else {
                loading?.clearAnimation()
                loading?.visibility = View.GONE
            }
            var description = data.getString("summary")
            if (description == "null") description = ""

            val category = data.getJSONObject("category")
            val categoryText = category.getString("name")
            try{
                val catColor = category.getString("color")
            }catch (ex:Exception){
            }

            val date = data.getString("published_at")

            val images = data.getJSONObject("images")
            val imgLink = images.getString("cover")

            val shareLink = data.getJSONObject("links").getJSONObject("self").getString("web")
            var postContent = ""
            if(data.has("clean_content_link")){
                postContent = data.getString("clean_content_link")
            }

            val listeGaleriTercihi: Boolean = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("listeGaleriVarsayılanOlsun", Config.listeGaleriVarsayılanOlsun)

            // The server's list flag wins; without it the user's stored preference, defaulting to
            // Config.listeGaleriVarsayılanOlsun, is used.
            val list = if (data.has("list")) {
                data.getBoolean("list")
            } else {
                listeGaleriTercihi
            }

            val shortTitle = data.getString("short_title")
            val categoryColor: String? = if (!category.isNull("color")) category.getString("color") else null

            // Site fields stay empty from the first one that fails onwards.
            var websiteTitle = ""
            var logoSrc = ""
            var siteKimliği = ""
            try {
                websiteTitle = data.getJSONObject("site").getString("name")
                logoSrc = data.getJSONObject("site").getString("logo")
                siteKimliği = data.getJSONObject("site").getString("id")
            }catch (ex:Exception){
            }

            // Missing or null spot_title gives null rather than the text "null".
            var spotTitle:String?
            if (data.has("spot_title") && !data.isNull("spot_title")) {
                spotTitle = data.getString("spot_title")
            } else {
                spotTitle = null
            }

            var postType = data.getJSONObject("post_type").getInt("id")
            // A post type without a design field uses design 0.
            val design = if(data.getJSONObject("post_type").has("design")){
                data.getJSONObject("post_type").getInt("design")
            } else{
                0
            }

            // The image flag is inverted: show_text_on_image=false makes resimdeYazıGizli true;
            // any parse error leaves it false.
            var resimdeYazıGizli = false
            try{
                if(data.getJSONObject("images").has("show_text_on_image")){
                    resimdeYazıGizli = !data.getJSONObject("images").getBoolean("show_text_on_image")
                }
            }catch (ex:Exception){

            }
            // Same -1 rule as in galeriyiUygula for a missing or null comment count.
            val yorumSayısı = if(!data.isNull("comment_count") && data.has("comment_count")){
                data.getInt("comment_count")
            } else {
                -1
            }

            var hitcounterUrl = ""
            if(data.has("hitcounter_url")){
                hitcounterUrl = data.getString("hitcounter_url")
            }

            val source = F5Spesifik.parseSource(data)

            var coverVideo:String = ""
            try{
                coverVideo = data.getString("cover_video")
                if(coverVideo == "null") coverVideo = ""
            }catch (ex:Exception){

            }
            // A cover video turns the type into MULTİ unless the type id is 1 or 3, which keep
            // their type.
            if(coverVideo.isNotEmpty() && (postType != 1 && postType != 3)){
                postType = SalihFuncLib.haberTipindenSayı(HaberTipi.MULTİ)
            }

            // sayıdanHaberTipi must recognise the final type number, or the !! throws out of this
            // method.
            val yeniÖnizleme = Önizleme(tanımlayıcı, title, description, categoryText, date, imgLink, shareLink, SalihFuncLib.sayıdanHaberTipi(postType)!!, list, shortTitle, spotTitle,resimdeYazıGizli,categoryColor,YazarYöneticisi.parseYazar(data),yorumSayısı,"",hitcounterUrl, source, coverVideo, design, siteKimliği, websiteTitle, logoSrc, postContent)

            // Without a web view the call only collects data, so the preview is kept in the saved
            // list for later use.
            if (webView == null) {
                ÖnizlemeDüzenleyici.kayıtlıÖnizlemeler.add(yeniÖnizleme)
            }

            Log.i("rdrawing", "0 " + (yeniÖnizleme.postType != HaberTipi.NORMAL).toString() + " && " + (webView != null).toString() + " && " + (videoView != null))

            if ((webView != null)) {
                var htmlContent = ""
                var isLink = false
                // A video whose type is anything but "embed" is treated as a direct link to its
                // source; an embed's markup is wrapped in a zero-margin body unless it already
                // contains "body".
                if(data.has("video") && !data.isNull("video")) {
                    val video = data.getJSONObject("video")
                    isLink = video.get("type") != "embed"

                    if (isLink) {
                        htmlContent = video.getString("source")
                    } else {
                        htmlContent = video.getString("embed")
                        var layoutWidth = SalihFuncLib.getScreenDisplay().width / 16f
                        layoutWidth *= 9f
                        layoutWidth = SalihFuncLib.convertToDp(layoutWidth.toInt())
                        if (!htmlContent.contains("body")) {
                            htmlContent = "<body style=\"margin: 0; padding: 0\">" + htmlContent + "</body>"
                        }
                        webView.setOnTouchListener(VideoTouchListener())
                    }
                }else{
                    if (data.has("content_html")) {
                        htmlContent = ""
                        htmlContent += data.getString("content_html")
                    }
                }

                // Shows again the views that haberDetayınıİndir hid before the download.
                for (view in viewsToHide) {
                    view.visibility = View.VISIBLE
                }

                Log.i("webvideodebug","started to apply. ${yeniÖnizleme.title}")

                // A cover video decides playability by being a valid URL; without one, only a
                // non-embed video link counts as playable.
                val oynatılabilirLinkMi = if(yeniÖnizleme.coverVideo.isNotEmpty()){
                    URLUtil.isValidUrl(yeniÖnizleme.coverVideo)
                }else{
                    isLink
                }
                // Playable links need both video containers; then the web view is hidden and the
                // native player area shown.
                if (videoView != null && fullVideoView != null && oynatılabilirLinkMi) {
                    Log.i("webvideodebug","into gone, videoView visible. ${yeniÖnizleme.title}")

                    webView.visibility = View.GONE
                    videoView.visibility = View.VISIBLE

                    if (htmlContent.startsWith("//")) {
                        htmlContent = "https:$htmlContent"
                    } else if (htmlContent.startsWith("/")) {
                        htmlContent = "https://www.${ThisApp.homePageUrl}${htmlContent}"
                    }
                    // Only the post currently in focus gets a player now; the runnable is tried
                    // once and the retry timer, 5000 ms with 50 ms ticks, shares the
                    // playerAssigned and timer refs with it.
                    if (Focus.isFocusedToNew(tanımlayıcı)) {
                        Log.i("streamdebug","assigned player from İndirici ${yeniÖnizleme.title} with link $htmlContent")
                        val playerAssigned = Ref.BooleanRef()
                        val retryTimer = Ref.ObjectRef<CountDownTimer?>()
                        val runnable = VideoPlayerRunnable(videoView,yeniÖnizleme,htmlContent, fullVideoView, webViewContent, playerAssigned, retryTimer)

                        runnable.invoke()
                        // Keeps retrying the player assignment for a short while.
                        retryTimer.element = VideoPlayerRetryTimer(playerAssigned, runnable, 5000, 50).start()
                    }

                    // Every playable post is queued in pendingStreamables, focused or not, with
                    // either the resolved link or the cover video.
                    if(yeniÖnizleme.coverVideo.isEmpty()){
                        pendingStreamables.add(Streamable(tanımlayıcı,htmlContent,videoView,fullVideoView))
                    }else{
                        if(webViewContent != null){
                            webViewContent.loadDataWithBaseURL("https://"+ ThisApp.homePageUrl, htmlContent, SalihFuncLib.mimeType, "UTF-8", null)
                        }

                        pendingStreamables.add(Streamable(tanımlayıcı,yeniÖnizleme.coverVideo,videoView,fullVideoView))
                    }
                }

                // When not playable, a non-empty cover video is loaded as HTML markup into the
                // main web view and the article into webViewContent; otherwise the article goes
                // into the main web view. Either way the article HTML is passed on for post id
                // collection.
                if (!oynatılabilirLinkMi) {
                    Log.i("webvideodebug","into visible, videoView gone. ${yeniÖnizleme.title}")

                    webView.visibility = View.VISIBLE
                    videoView?.visibility = View.GONE


                    if(yeniÖnizleme.coverVideo.isNotEmpty()){
                        webView.settings.javaScriptEnabled = true
                        webView.loadDataWithBaseURL("https://" + ThisApp.homePageUrl, yeniÖnizleme.coverVideo, SalihFuncLib.mimeType, "UTF-8", null)

                        if(webViewContent != null){
                            webViewContent.settings?.javaScriptEnabled = true
                        }
                        if(webViewContent != null){
                            webViewContent.loadDataWithBaseURL("https://" + ThisApp.homePageUrl, htmlContent, SalihFuncLib.mimeType, "UTF-8", null)
                        }
                        SalihFuncLib.haberIdleriniToplaVeİndir(htmlContent)
                    }else {

                        webView.settings.javaScriptEnabled = true
                        webView.loadDataWithBaseURL("https://" + ThisApp.homePageUrl, htmlContent, SalihFuncLib.mimeType, "UTF-8", null)
                        SalihFuncLib.haberIdleriniToplaVeİndir(htmlContent)
                    }
                }
            }
        }

        fun getCache(id:String):JSONObject?{
            // Detail caching is disabled; callers always download.
            return null
        }

        /**
         * Fills a feed tab by starting one loader call per configured section location, sharing
         * counters and cache holders among the loaders; the bookmarks tab is handled separately
         * from stored ids.
         */
        fun önizlemeleriİndir(caller:String,önEk:ArrayList<Önizleme>, hedefSekme: RecyclerView?, sekmeIn: Int, inceManşetCache: ArrayList<ArrayList<Önizleme>>, manşetCache: ArrayList<ArrayList<Önizleme>>, tekliManşetCache: ArrayList<ArrayList<Önizleme>>, fourBoxCache: ArrayList<ArrayList<Önizleme>>, ikiliCache: ArrayList<ArrayList<Önizleme>>, dövizCache: ArrayList<ArrayList<Döviz>>, yazarCache: ArrayList<ArrayList<Önizleme>>, gazeteCache: ArrayList<ArrayList<Gazete>>, srl: SwipeRefreshLayout?, toLinearLayout:LinearLayout?=null, forceLink:String?=null) {
            Log.i("önizlemeleriİndir",caller)
            if(sekmeIn == 2){
                Log.i("beyaztracker","a")
            }

            var exCount = önEk.size
            val currentCategory = activity.mevcutSolKategoriNumarası
            // Negative tab numbers are clamped to 0 for lookup, but the raw sekmeIn is still used
            // for the focus checks below.
            val current = Math.max(sekmeIn,0)

            //şimdi içerik yüklenilecek sekme situation da açık mı?
            //eğer şimdi o konuda bir işlem yapılmışsa bunu kayıt ediyoruz.
            var indirilecekSekme = ÖnizlemeDüzenleyici.getCurrentTab(current)

            var components = indirilecekSekme.components

            // Tab 0 always becomes the focused tab; another tab only does when it is the current
            // tab and this call is loading a further page (önEk not empty).
            if(sekmeIn == 0){
                Focus.focusedTab = indirilecekSekme
            }else{
                if(activity.mevcutSekmeNumarası == sekmeIn && önEk.size > 0){
                    Focus.focusedTab = indirilecekSekme
                }
            }

            val nativeElementsHere = Config.getNativeStylesLocations(components)
            val layManager = hedefSekme?.layoutManager as? PreCachingLayoutManager
            // Both branches give one screen height of extra layout space to the pre-caching layout
            // manager.
            if(nativeElementsHere.count() > 0) {
                layManager?.extraLayoutSpace = SalihFuncLib.getScreenDisplay().height
            }else{
                layManager?.extraLayoutSpace = SalihFuncLib.getScreenDisplay().height
            }

            val normallerİndi = Ref.BooleanRef()
            val normalCount = Ref.IntRef()
            // The 999 start values stand until the real counts or 0 are assigned further down;
            // normal section loading is started before those assignments.
            val inceManşetCount = Ref.IntRef().apply{element=999}
            val manşetCount = Ref.IntRef().apply{element=999}
            val sürmanşetCount = Ref.IntRef().apply{element=999}
            val servisCount = Ref.IntRef().apply{element=999}

            val authorsCount = Ref.IntRef().apply{element=999}
            val tekliCount = Ref.IntRef().apply{element=999}
            val fourBoxCount = Ref.IntRef().apply{element=999}
            val ikiliCount = Ref.IntRef().apply{element=999}

            val cacheInceManşets = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}
            val cacheManşets = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}
            val cacheTekliManşets = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}
            val cacheFourBoxes = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}
            val cacheIkilis = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}

            val cacheDövizs = Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>().apply{element=ArrayList()}
            val cacheYazars = Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>().apply{element=ArrayList()}
            val cacheGazetes = Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>().apply{element=ArrayList()}

            // Each holder starts as a new empty list and is replaced by the caller's cache only
            // when that cache has entries, so loaders append to whichever list is in place.
            if(inceManşetCache.size > 0){
                cacheInceManşets.element = inceManşetCache
            }
            if(tekliManşetCache.size > 0){
                cacheTekliManşets.element = tekliManşetCache
            }
            if(fourBoxCache.size > 0){
                cacheFourBoxes.element = fourBoxCache
            }
            if(manşetCache.size > 0){
                cacheManşets.element = manşetCache
            }

            if(ikiliCache.size > 0){
                cacheIkilis.element = ikiliCache
            }

            if(dövizCache.size > 0){
                cacheDövizs.element = dövizCache
            }
            if(yazarCache.size > 0){
                cacheYazars.element = yazarCache
            }
            if(gazeteCache.size > 0){
                cacheGazetes.element = gazeteCache
            }

            val normalItems = Ref.ObjectRef<ArrayList<Önizleme>>().apply{element=ArrayList()}

            // All three loaders and the saved article loader share the same Ref holders, so a
            // count or list changed by one is seen by the others.
            val loadMoreScrollListener = ScrollListenerAttacher(hedefSekme,currentCategory,önEk,current,cacheInceManşets,cacheManşets,cacheTekliManşets,cacheFourBoxes,cacheIkilis,cacheDövizs,cacheYazars,cacheGazetes)

            val savedArticleLoader = SavedArticleLoader(normalItems,servisCount,normalCount,srl,hedefSekme,cacheInceManşets,cacheManşets,cacheTekliManşets,cacheFourBoxes,cacheIkilis,cacheDövizs,cacheYazars,cacheGazetes,current,exCount,loadMoreScrollListener)

            val normalIndex = Ref.IntRef()

            if(sekmeIn == 2){
                Log.i("beyaztracker","b")
            }

            val feedSectionLoader = FeedSectionLoader(sekmeIn,indirilecekSekme,exCount,currentCategory,forceLink,current,normalIndex,önEk,normallerİndi,normalItems,cacheManşets,cacheIkilis,cacheYazars,cacheInceManşets,cacheTekliManşets,cacheFourBoxes,sürmanşetCount,manşetCount,ikiliCount,servisCount,authorsCount,inceManşetCount,tekliCount,fourBoxCount,srl,hedefSekme,cacheDövizs,cacheGazetes,loadMoreScrollListener,toLinearLayout)
            val currenciesLoader = CurrencyLoader(cacheDövizs,servisCount,normallerİndi,sürmanşetCount,manşetCount,ikiliCount,authorsCount,inceManşetCount,tekliCount,fourBoxCount,srl,hedefSekme,normalItems,cacheInceManşets,cacheManşets,cacheTekliManşets,cacheFourBoxes,cacheIkilis,cacheYazars,cacheGazetes,current,exCount,loadMoreScrollListener)

            val newspapersLoader = NewspaperLoader(current,cacheGazetes,servisCount,normallerİndi,sürmanşetCount,manşetCount,ikiliCount,authorsCount,inceManşetCount,tekliCount,fourBoxCount,srl,hedefSekme,normalItems,cacheInceManşets,cacheManşets,cacheTekliManşets,cacheFourBoxes,cacheIkilis,cacheDövizs,cacheYazars,exCount,loadMoreScrollListener)

            // Bookmarks are read as a JSON list of ids from preferences, defaulting to an empty
            // list.
            if(indirilecekSekme.category == "bookmarks" && toLinearLayout == null){

                val json = PreferenceManager.getDefaultSharedPreferences(activity).getString("bookmarksJson","[]")

                val type = object : TypeToken<ArrayList<String>>() {}.type

                val idler = Gson().fromJson<ArrayList<String>>(json,type)

                if(idler.size <= 0){
                    Toasty.makeText(activity,"Kaydettiğiniz bir haber bulunmamaktadır.", Toast.LENGTH_SHORT)
                }

                val alreadyLoadedIds = ArrayList<String>()
                önEk.forEach {
                    alreadyLoadedIds.add(it.id)
                }

                // normalItems points at the same list as önEk, so saved articles are added after
                // those already shown.
                normalItems.element = önEk

                // With no saved ids the tab is redrawn with empty lists and refreshing stops;
                // hedefSekme must not be null here.
                if(idler.size <= 0){
                    srl?.isRefreshing = false
                    Log.i("önizleme","önizlemeleriYenile çağırıldı B")
                    ÖnizlemeDüzenleyici.önizlemeleriYenile(hedefSekme!!, activity, ArrayList(),ArrayList(),ArrayList(),ArrayList(),ArrayList(),ArrayList(),ArrayList(),ArrayList(),ArrayList(),current,false)
                }

                var checkedCount = 0
                var addedCount = 0

                // Ids are walked from the end of the stored list. With stored [a, b, c] and b
                // already shown, c is loaded, b is skipped but counted, then a is loaded.
                val reversedIDs = idler.reversed()

                reversedIDs.forEach { id ->
                    if(alreadyLoadedIds.contains(id)){
                        checkedCount += 1
                        return@forEach
                    }
                    normalCount.element += 1
                    savedArticleLoader.invoke(id,checkedCount)

                    addedCount += 1
                    checkedCount += 1

                    // Stops the whole method once a page's worth of new ids,
                    // Config.sayfaBaşınaHaberSayısı, has been started.
                    if(addedCount >= Config.sayfaBaşınaHaberSayısı){
                        return@önizlemeleriİndir
                    }
                }
                return
            }else{
                Log.i("downdebug","indiriliyor...")
            }

            // A tab with no post type sends no normal request and marks normals as done right
            // away.
            if(indirilecekSekme.postType == HaberTipi.NULL){
                Log.i("downdebug","normaller null")
                normallerİndi.element = true
            }else{
                Log.i("downdebug","normaller indiriliyor...")
                feedSectionLoader.invoke(0,0)
            }

            // A prepend link is loaded through the same section loader with section code 0 and
            // counted as one sürmanşet.
            if(indirilecekSekme.prepend.isNotEmpty()){
                Log.i("downdebug","prepend koyulacak")
                sürmanşetCount.element = 1
                val url = indirilecekSekme.prepend
                Log.i("linkindirilecek","by indirilecekSekme.prepend "+indirilecekSekme.prepend)
                feedSectionLoader.invoke(0,0,url)
            }else{
                sürmanşetCount.element = 0
            }

            // Each section type is requested only when the caller gave no cache for it; the
            // counter gets the number of locations and the loader is called once per location
            // index, with codes 1 manşet, 2 ikili, 4 authors, 5 ince manşet, 6 tekli, 7 four box.
            if(manşetCache.size <= 0 && Config.getManşetLocations(components).count() > 0) {
                Log.i("downdebug","manşet koyulacak")

                manşetCount.element = Config.getManşetLocations(components).count()
                Config.getManşetLocations(components).forEachIndexed{ index, manşetKonumu ->
                    feedSectionLoader.invoke(1,index)
                }
            }else{
                Log.i("downdebug","manşet koyulmayacak. ${manşetCache.size} <= 0 && ${Config.getManşetLocations(components)}.count() > 0")
                manşetCount.element = 0
            }

            if(ikiliCache.size <= 0 && Config.getTümİkililerLocations(components).count() > 0) {
                ikiliCount.element = Config.getTümİkililerLocations(components).count()
                Config.getTümİkililerLocations(components).forEachIndexed{ index, element ->
                    feedSectionLoader.invoke(2,index)
                }
            }else{
                ikiliCount.element = 0
            }

            // Currencies and newspapers share one counter set to their combined location count; 2
            // currency and 1 newspaper locations give 3, whichever of the two caches was empty.
            servisCount.element = 0
            if(dövizCache.size <= 0 && Config.getDövizLocations(components).count() > 0) {
                servisCount.element = Config.getDövizLocations(components).count() + Config.getGazetelerLocations(components).count()
                Config.getDövizLocations(components).forEachIndexed{ index, element ->
                    currenciesLoader.invoke(index)
                }
            }

            if(gazeteCache.size <= 0 && Config.getGazetelerLocations(components).count() > 0) {
                servisCount.element = Config.getDövizLocations(components).count() + Config.getGazetelerLocations(components).count()
                Config.getGazetelerLocations(components).forEachIndexed{ index, element ->
                    newspapersLoader.invoke(index)
                }
            }

            if(yazarCache.size <= 0 && Config.getAuthorsLocations(components).count() > 0) {
                authorsCount.element = Config.getAuthorsLocations(components).count()
                Config.getAuthorsLocations(components).forEachIndexed { index, element ->
                    feedSectionLoader.invoke(4, index)
                }
            }else{
                authorsCount.element = 0
            }

            if(inceManşetCache.size <= 0 && Config.getİnceManşetLocations(components).count() > 0) {
                inceManşetCount.element = Config.getİnceManşetLocations(components).count()
                Config.getİnceManşetLocations(components).forEachIndexed{ index, element ->
                    feedSectionLoader.invoke(5,index)
                }
            }else{
                inceManşetCount.element = 0
            }

            if(tekliManşetCache.size <= 0 && Config.getTekliManşetLocations(components).count() > 0) {
                tekliCount.element = Config.getTekliManşetLocations(components).count()
                Config.getTekliManşetLocations(components).forEachIndexed{ index, element ->
                    feedSectionLoader.invoke(6,index)
                }
            }else{
                tekliCount.element = 0
            }

            if(fourBoxCache.size <= 0 && Config.getFourBoxLocations(components).count() > 0) {
                fourBoxCount.element = Config.getFourBoxLocations(components).count()
                Config.getFourBoxLocations(components).forEachIndexed{ index, element ->
                    feedSectionLoader.invoke(7,index)
                }
            }else{
                fourBoxCount.element = 0
            }

        }

        /**
         * Requests the info pages only when the info menu is empty; otherwise it redraws the menu
         * from memory.
         */
        fun bilgileriYükle() {
            SalihFuncLib.logTime("Bilgiler iniyor?")

            if (BilgiMenüsüDüzenleyici.bilgiler.size < 1) {
                SalihFuncLib.logTime("Bilgiler iniyor...")
                Log.i("kerem", "Bilgiler indiriliyor...")
                val url = ThisApp.baseUrl.toString() + "/pages"

                val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                        null,
                        PagesResponseListener("Bilgiler"),
                        PagesErrorListener("Bilgiler"))

                jsonRequest.tryForever = true
                Volley.newRequestQueue(activity).add(jsonRequest)
            } else {
                BilgiMenüsüDüzenleyici.bilgileriYazdır(activity)
            }

        }

        /**
         * Starts the authors download, then either redraws the category menu when config,
         * categories and token are all present, or requests categories if they are not yet
         * downloaded.
         */
        internal fun kategorileriİndir() {
            yazarlarıİndir()
            Log.i("başlat", "kategoriler iniyor...")
            if (configİndi && kategorilerİndi && !jeton.isEmpty()) {
                Log.i("başlat", "kategoriler zaten inmiş")
                KategoriMenüsüDüzenleyici.kategorileriYazdır(activity)
            } else if (!kategorilerİndi) {
                Log.i("kerem", "Kategoriler indiriliyor...")
                // cached tells the listener whether a category list was already in memory; from
                // başlat it is always false because the list was just cleared.
                var cached = false
                if (KategoriMenüsüDüzenleyici.kategoriler.size > 0) {
                    cached = true
                }
                // Categories come from a POST to the base URL itself, with no path added.
                val url = ThisApp.baseUrl.toString()

                val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                        null,
                        CategoryResponseListener("Kategoriler", cached),
                        CategoriesErrorListener)

                jsonRequest.tryForever = true
                Volley.newRequestQueue(activity).add(jsonRequest)

            }
        }
    }
}
