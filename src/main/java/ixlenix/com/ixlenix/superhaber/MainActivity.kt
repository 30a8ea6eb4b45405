/*
 * Runs the main screen of a news reader: a drawer of categories, a row of tab buttons over one of
 * two view pagers of article lists, an overlay pager for article details, ads and a loading
 * indicator. onCreate builds the screen and starts a 100 ms polling timer that selects category 0
 * once the menu, the config and a token are ready. performSelectCategory then sets the header,
 * picks the swipeable or non-swipeable pager and rebuilds its tabs through setupViewPager.
 * Articles open through detaylarıAç and close through haberiTerkEt, which also counts closes
 * toward an interstitial ad. onBackPressed closes overlays one at a time in a fixed order. Much of
 * the state is shared through fields and the companion's static activity reference:
 * mevcutSolKategoriNumarası is a category index, or -1 for search results and -2 for an author
 * page.
 */
package ixlenix.com.ixlenix.superhaber

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.StrictMode
import android.os.SystemClock
import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.Bilgi
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Kategori
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Yazar
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.YayınAkışı
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.FullWebViewVideoHandler
import ixlenix.com.superhaber.InfoScreens
import ixlenix.com.superhaber.MyNavigationView
import ixlenix.com.superhaber.SwipeDownScrollView
import ixlenix.com.superhaber.SwipeableViewPager
import ixlenix.com.superhaber.YazarAramaAdaptörü

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.bugsnag.android.Bugsnag
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.salihbalkan.exoplayerproject.ExoFuncLib

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.jvm.internal.Ref
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * The activity is also the item listener for the main navigation view and, on one site, for the
 * author search navigation view; onNavigationItemSelected turns a menu item's numeric shortcut
 * into a category or an info page.
 */
class MainActivity : AppCompatActivity(),
        NavigationView.OnNavigationItemSelectedListener {

    private var mAdView: AdView? = null

    /**
     * Assigned only in reklamlarıYükle, and only when an interstitial id is configured. Reading it
     * before then throws UninitializedPropertyAccessException, so every use in haberiTerkEt sits
     * inside a try block.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    /**
     * Set in onCreate from FirebaseAnalytics.getInstance; it is public so other classes can log
     * events through it.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private lateinit var viewPager: ViewPager

    /**
     * Whichever of the two pagers the last setupViewPager call received. sekmeSeçiminiİşaretle
     * dereferences it with !!, so it must be set before tab buttons are marked.
     */
    var currentViewPager: ViewPager? = null

    /**
     * Index of the selected tab inside the current category. performSelectCategory resets it to 0,
     * and the page listener updates it when a drag starts and when a page is selected.
     */
    var mevcutSekmeNumarası = 0

    /**
     * Index into KategoriMenüsüDüzenleyici.kategoriler for a normal category. -1 means search
     * results and -2 means an author's page; başlığıAyarla, setupViewPager and onBackPressed each
     * branch on these two values.
     */
    var mevcutSolKategoriNumarası = 0

    /**
     * Two separate Volley queues, both created in onCreate, so preview requests and other requests
     * wait in different queues.
     */
    lateinit var volleyQueue: RequestQueue
    lateinit var önizlemeQueue: RequestQueue

    /**
     * While true, a change of the tab pager's scroll state clears the justSwipedPage flag on the
     * current tab's headline scroll wrappers.
     */
    var manşetKaydırılıyor = false

    /**
     * True while the user drags the tab pager and false once it is idle; written only by the page
     * listener in setupViewPager.
     */
    var sekmeKaydırılıyor = false

    /**
     * Set by setupSearchBox; initDrawer sets up two search boxes, and both calls set it.
     */
    var aramaKutusuKuruldu = false

    /**
     * Mirrors the last onWindowFocusChanged value; setLog uses a Toast instead of the in-app
     * banner when the window has lost focus.
     */
    var hasFocus = true

    /**
     * Id of a video post to start playing when its detail opens, or empty for none; detaylarıAç
     * writes it on every call.
     */
    var shouldAutoPlayVideo = ""

    companion object {
        /**
         * Set on the first line of onCreate, so code started from onCreate can read it; being
         * lateinit, reading it before any onCreate has run throws.
         */
        lateinit var activity: MainActivity

        /**
         * Counts closed articles between interstitial ads; haberiTerkEt increments, resets and
         * decrements it.
         */
        var geçişReklamıSayacı = 0

        /**
         * When true, the next back press closes the article through haberiTerkEt and resets the
         * loading counter instead of taking any other back step.
         */
        var gazeteEkranındaMı = false

        /**
         * When true, the next back press clears the author flags and returns to category 0.
         */
        var gazeteEkranındaMıExpMenu = false

        /**
         * On site-three.example, ensures SekmeFragment.refreshFavoriteAuthor(1) runs once when tab
         * 1 becomes selected: the counter goes to 1 after the refresh and back to 0 as soon as
         * another tab is marked.
         */
        var favoriYazarlarYenilemeSayacı = 0

        /**
         * Tints the toolbar icons and texts with Config.barTextColor and colors the status bar.
         * The drawer arrow is taken from MainActivity.activity's toggle, not from the parameter,
         * so onCreate calls this only after creating the toggle. The first five views must exist
         * in the layout, while the three comment views may be missing and are reached through safe
         * calls.
         */
        fun setSystemBarTheme(activity: Activity) {

            val barTextColor: Int = Config.barTextColor

            MainActivity.activity.toggle?.drawerArrowDrawable?.color = barTextColor

            activity.findViewById<ImageView>(R.id.barPaylaş).setColorFilter(barTextColor)
            activity.findViewById<ImageView>(R.id.başlıkBüyüteç).setColorFilter(barTextColor)
            activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).setTextColor(barTextColor)
            activity.findViewById<CustomFontTextView>(R.id.başlıkKategoriYazısı).setTextColor(barTextColor)
            activity.findViewById<ImageView>(R.id.loadingIcon).setColorFilter(barTextColor)

            activity.findViewById<CustomFontTextView>(R.id.globalYorumYazText)?.setTextColor(barTextColor)
            activity.findViewById<CustomFontTextView>(R.id.globalYorumlarTextView)?.setTextColor(barTextColor)
            activity.findViewById<ImageView>(R.id.globalYorumButton)?.setColorFilter(barTextColor)

            // The light status bar flag exists only from API 23, so only there are both the bar
            // color and the icon shade set; API 21 and 22 get the accent color and keep the
            // default icons.
            if (Build.VERSION.SDK_INT >= 23) {

                if (F5Spesifik.isF5()) {
                    activity.window.setStatusBarColor(Color.parseColor("#eeeeee"))
                } else {
                    activity.window.setStatusBarColor(Color.parseColor(Config.readColorPrimary()))
                }

                // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR with and(inv()) leaves the other UI
                // visibility flags untouched, and or() sets it the same way.
                val isDarkBar = Config.isColorPrimaryDark

                Log.i("isDarkBar", isDarkBar.toString())

                // Dark bar: light status bar icons; otherwise dark icons
                activity.window.decorView.systemUiVisibility = if (isDarkBar) activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            } else if (Build.VERSION.SDK_INT >= 21) {
                activity.window.setStatusBarColor(Color.parseColor(Config.readColorAccent()))
            }
        }
    }

    /**
     * The deep link in the current intent is handled, then the intent is set to null, so a later
     * resume passes null, the !! in drawPostFromDeeplink throws, the catch swallows it and the
     * same link is not opened again.
     */
    override fun onResume() {
        super.onResume()
        setIntent(intent)
        drawPostFromDeeplink(intent)
        intent = null

        // Allows the startup timer in onCreate to select the first category; onPause sets it back
        // to false.
        atForeground = true

        if (PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getBoolean("shouldClearImages", true)) {
            PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putBoolean("shouldClearImages", false).apply()
        }
    }

    /**
     * False between onPause and onResume; the startup timer waits for it, and setLog reads it
     * together with hasFocus.
     */
    var atForeground = true

    /**
     * A notification tapped while the activity exists arrives here and opens at once; the stored
     * intent also lets the next onResume run the deep link handling on it.
     */
    override fun onNewIntent(intent: Intent) {
        Log.i("intentdebug", "onNewIntent... do nothing")
        this.intent = intent
        drawPostFromNotification(intent)
    }

    /**
     * Opens a single-item detail list at index 0 with no source view or list, taking the Önizleme
     * from the "önizleme" extra, but only when the intent carries a "notification" extra. A null
     * intent, a missing extra or an extra of another type ends in the empty catch, so nothing is
     * shown.
     */
    private fun drawPostFromNotification(intent: Intent?) {
        Log.i("intentdebug", "drawPostFromNotification...")
        DetayFragment.cancelTimers()
        try {
            val bildirimEkleri = intent!!.extras
            if (intent.hasExtra("notification")) {
                Log.i("intentdebug", "LAUNCHING if ÖNİZLEME != null")
                if (bildirimEkleri?.get("önizleme") != null) {
                    Log.i("intentdebug", "launching")
                    if (bildirimEkleri.get("önizleme") != null) {
                        Log.i("intentdebug", "launched")
                        val önizleme: Önizleme =
                                bildirimEkleri.get("önizleme") as Önizleme
                        // The one-element list and index 0 mean the detail pager holds only this
                        // article.
                        detaylarıAç(0, arrayListOf(önizleme), null,
                                null, ArrayList<ListComponent>())

                        // Marks the open article as one reached from outside the lists;
                        // haberiTerkEt sets it back to false.
                        inReferredPost = true
                    } else {
                        Log.e("intentdebug", "missing data!")

                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * A link from which an id can be extracted with the "YH0" tag is loaded as a detail and
     * flagged as a deep-link detail. Any other link is opened in the default browser (varsayılanTarayıcıdaAç).
     */
    private fun drawPostFromDeeplink(intent: Intent?) {
        Log.i("intentdebug", "drawPostFromDeeplink...")

                Log.i("deepdebug", "A")
        // Timers of a detail already on screen are stopped before a new target is loaded.
        DetayFragment.cancelTimers()
        try {
            val data: Uri? = intent!!.data
            val deeplinkTarget = data?.toString()
            if (deeplinkTarget != null) {
                Log.i("deepdebug", "B")

                // Returns null when the link carries no id for the "YH0" tag, which sends the link
                // to the browser branch below.
                val id: String? = SalihFuncLib.yerelHaberLinkindenIdÇıkart(deeplinkTarget, "YH0")


                if (id != null) {
                    // inDeeplinkDetail makes the next back press on this detail leave the activity
                    // through super.onBackPressed; onPause also clears it.
                    inDeeplinkDetail = true
                    inReferredPost = true
                                    Log.i("deepdebug", "C")
                    // The preview for the id is cached first and the detail pager is then started,
                    // so the detail is built from the cached preview.
                    İndirici.önizlemeCachele(id, true)
                    DetayYöneticisi.detaylarıBaşlat()
                } else {
                            Log.i("deepdebug", "target: " + deeplinkTarget)
                    varsayılanTarayıcıdaAç(intent)
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * True only while a detail opened from a deep link is on screen.
     */
    var inDeeplinkDetail = false

    /**
     * Set when an article was opened from a notification or a deep link, cleared by haberiTerkEt.
     */
    var inReferredPost = false

    /**
     * Builds a selector intent for the main activity of the browser category and gives it the
     * incoming link as data, so the link opens in the user's default browser rather than in this
     * app. With no browser installed, startActivity throws; in the deep link path that exception
     * is caught and dropped.
     */
    fun varsayılanTarayıcıdaAç(intent: Intent) {
        val defaultBrowser = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        defaultBrowser.data = intent.data
        startActivity(defaultBrowser)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the detail views keep their laid-out size while hidden.
     * The bar background is hidden too only when the bar is not shown over details.
     */
    fun hideDetails() {
        Log.i("hidedetails", "debug")
        findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).visibility = View.INVISIBLE
        findViewById<DetaylarViewPager>(R.id.detaylarViewPager).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.whiteDetayBgView).visibility = View.INVISIBLE

        if (!ThisApp.bar_in_details)
           activity.findViewById<View>(R.id.whiteDetayBgViewBar).visibility = View.INVISIBLE
    }

    /**
     * Shows the same views that hideDetails hides, with the same rule for the bar background.
     */
    fun showDetails() {
        findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).visibility = View.VISIBLE
        findViewById<DetaylarViewPager>(R.id.detaylarViewPager).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.whiteDetayBgView).visibility = View.VISIBLE

        if (!ThisApp.bar_in_details)
            activity.findViewById<View>(R.id.whiteDetayBgViewBar).visibility = View.VISIBLE
    }

    var mevcutYönlendirmeLinki = ""

    /**
     * Set to true in onCreate once the activity reference and crash reporting are in place.
     */
    var created = false

    /**
     * Null until onCreate builds it; setSystemBarTheme and detaylarıAç check for null before use.
     */
    var toggle: ActionBarDrawerToggle? = null

    /**
     * Holds the startup polling timer started in onCreate.
     */
    var triggerSelectCategoryTimer: CountDownTimer? = null

    /**
     * Read by setLog, which shows a Toast rather than the banner while the drawer is open.
     */
    var isDrawerOpen = false



    /**
     * Passing null to super.onCreate means no saved fragment state is restored, so each launch
     * builds its pagers and fragments from scratch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(null)
        MainActivity.activity = this

        // Crash reporting starts before the rest of the setup, so exceptions thrown later in
        // onCreate are reported.
        Bugsnag.init(this)

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        ThisApp.setThisApp()

        PlaceholderCountDownTimer(500, 500).start()

        // Developers see the framework version after one second; the try block covers the case
        // where setLog cannot reach its views.
        if (BilgiMenüsüDüzenleyici.isDeveloper()) {
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    try {
                        setLog("Framework version: " + ThisApp.frameworkVersion.toString(), Toast.LENGTH_LONG)
                    } catch (e: Exception) {}
                }
            }.start()
        }

        created = true

        SalihFuncLib.logTime("onCreate")

        // Retry inflating the layout, later attempts are delayed
        try {
            setContentView(R.layout.activity_main)
        } catch (e: Exception) {
            try {
                setContentView(R.layout.activity_main)
            } catch (e: Exception) {
                try {
                    Handler().postDelayed({
                        setContentView(R.layout.activity_main)
                    }, 300)
                } catch (e: Exception) {
                    try {
                        Handler().postDelayed({
                            setContentView(R.layout.activity_main)
                        }, 500)
                    } catch (e: Exception) {
                        Handler().postDelayed({
                            setContentView(R.layout.activity_main)
                        }, 700)
                    }

                }
            }
        }


        // WebView remote debugging is enabled only when the application is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        setTheme(R.style.AppTheme)

        // The loading icon starts visible and spinning; yüklenenlerSayısına hides it once the load
        // counter drops to zero.
        findViewById<ImageView>(R.id.loadingIcon).alpha = 1F
        findViewById<ImageView>(R.id.loadingIcon).startAnimation(AnimationUtils.loadAnimation(MainActivity.activity, R.anim.loading_animation))

        // Color.parseColor throws IllegalArgumentException if ThisApp.backgroundColor is not a
        // valid color string.
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor(ThisApp.backgroundColor)))

        // Per-site look is chosen by exact string comparison with ThisApp.homePageUrl; here the
        // tab strip turns black and the header logo is scaled to 130%.
        if (ThisApp.homePageUrl == "site-one.example") {
            findViewById<View>(R.id.tabsBackground).setBackgroundColor(resources.getColor(R.color.siyah))
            findViewById<ImageView>(R.id.başlıkLogosuImageView).scaleX = 1.3f
            findViewById<ImageView>(R.id.başlıkLogosuImageView).scaleY = 1.3f
        }

        if (ThisApp.homePageUrl == "site-two.example") {
            findViewById<ImageView>(R.id.barTvButonu).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.barTvButonu).setOnClickListener {
                // The live stream opens only when Config.live_stream_url is a valid URL; otherwise
                // the user gets a load failure message.
                if (URLUtil.isValidUrl(Config.live_stream_url)) {
                    Paylaş.urlAç(Config.live_stream_url, this)
                } else {
                    setLog("Yüklenemedi. Lütfen daha sonra tekrar deneyiniz.")
                }
            }
        }

        // Each header image is loaded only when its link is configured; the last argument tags the
        // load.
        if (Config.readFemaleHeaderLink().isNotEmpty()) {
            İndirici.resimYükle(Config.readFemaleHeaderLink(),
                    findViewById<ImageView>(R.id.başlıkLogosuImageView), null, false, true, "E1")
        }

        if (Config.readMaleHeaderLink().isNotEmpty()) {
            İndirici.resimYükle(Config.readMaleHeaderLink(),
                    findViewById<ImageView>(R.id.muratMenuHeaderImageView), null, false, true, "F1")
        }

        // Local flag captured by the timer below; once set, later ticks do nothing and onFinish
        // does not finish the activity.
        var cancelled = false

        // Polls until the menu and config are ready, then opens the first category
        triggerSelectCategoryTimer = object : CountDownTimer(9999999999, 100) {

            // Every 100 ms: when the menu is ready, the config is downloaded, the token is
            // present, no loading action is running and the activity is in the foreground,
            // category 0 is selected and the timer stops. The performer "main timer" tells
            // performSelectCategory not to close a detail that may already be open from a
            // notification.
            override fun onTick(p0: Long) {
                if (!cancelled) {
                    if (findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationY >= findViewById<DetaylarViewPager>(R.id.detaylarViewPager).height || findViewById<DetaylarViewPager>(R.id.detaylarViewPager).alpha == 0f || findViewById<DetaylarViewPager>(R.id.detaylarViewPager).visibility == View.GONE) {
                    }

                    if (KategoriMenüsüDüzenleyici.menüBasıldı && İndirici.configİndi && İndirici.jeton.isNotEmpty() && !LoadingManager.hasAction && atForeground) {
                        performSelectCategory(0, "main timer")
                        SalihFuncLib.logTime("Triggered performSelectCategory(0)")
                        cancel()
                        cancelled = true
                    }
                }
            }

            // The duration of 9999999999 ms is about 115.7 days, so the activity is finished only
            // if the conditions never held in that time.
            override fun onFinish() {
                if (!cancelled) {
                    finish()
                }
            }
        }.start()

        Log.i("heightdebug", ((SalihFuncLib.getScreenDisplay().width / 16f) * 9f).toString() + ", density: " + SalihFuncLib.getScreenDensity())

        // Stored preferences override the Config values; enable_click_on_author falls back to its
        // current Config value, listeGaleriVarsayılanOlsun to false.
        Config.enable_click_on_author = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).getBoolean("enable_click_on_author", Config.enable_click_on_author)

        Config.listeGaleriVarsayılanOlsun = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).getBoolean("listeGaleriVarsayılanOlsun", false)

        // The detail overlay starts hidden so the lists are visible while loading.
        hideDetails()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        mevcutYüklemeler = 0

        İndirici.loadFromCookies()

        KategoriMenüsüDüzenleyici.setType()

        // Both queues are created before İndirici.başlat and DetayYöneticisi.detaylarıBaşlat are
        // called below.
        volleyQueue = Volley.newRequestQueue(this)
        önizlemeQueue = Volley.newRequestQueue(this)

        İndirici.başlat("on create")

        Hafıza.beğeniVeBeğenmemeleriHatırla()

        OverScrollDecoratorHelper.setUpOverScroll(findViewById<HorizontalScrollView>(R.id.tabButonlarıScrollView))

        DetayYöneticisi.detaylarıBaşlat()

        // Links the drawer to the toolbar's home button; syncState draws the icon to match the
        // drawer's current open state.
        toggle = ActionBarDrawerToggle(
                this, findViewById<MyDrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar), R.string.app_name, R.string.app_name)
        findViewById<MyDrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle!!)
        toggle!!.syncState()

        supportActionBar?.setTitle("")

        // Must run after the toggle exists, since setSystemBarTheme tints the toggle's arrow.
        MainActivity.setSystemBarTheme(this)

        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.parseColor(Config.readColorPrimary()))

        findViewById<MyNavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)

        if (ThisApp.homePageUrl == "site-three.example") {
            // The search navigation view exists only on site-three.example, so only there does
            // this activity handle its items.
            findViewById<MyNavigationView>(R.id.nav_view_search).setNavigationItemSelectedListener(this)
        }

        ExoFuncLib.createVideoPlayer(this, R.drawable.play, R.drawable.pause)

        initDrawer()

        // Handles a notification that launched the activity; notifications arriving later go
        // through onNewIntent.
        drawPostFromNotification(intent)

        // The breaking news area is drawn empty first; performSelectCategory downloads its content
        // when Config.breaking_news is set.
        SonDakikaYöneticisi.çiz(ArrayList())

        findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).setOnClickListener {
            // The back label only works once it is fully opaque, which detaylarıAç sets by fading
            // it to alpha 1.
            if (findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).alpha == 1f) {
                onBackPressed()
            }
        }

        // Posting to the scroll view runs DetayHeightRunnable after layout, when the scroll view's
        // height is known.
        findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).post(DetayHeightRunnable(this))

        notifiedAboutSwipeDown = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifiedAboutSwipeDown", false)

        findViewById<ImageView>(R.id.barPaylaş).setOnClickListener(ShareButtonClickListener(this))

        FirebaseApp.initializeApp(this)

        // The push subscription state is re-applied on every launch, subscribing or unsubscribing
        // to match the stored choice.
        if (BildirimİzniYöneticisi.isSubscribed())
            BildirimİzniYöneticisi.subscribe()
        else
            BildirimİzniYöneticisi.unsubscribe()

        InfoScreens.setupInfoScreensAndShowIfNeeded()

        PlaceholderCountDownTimer(2000, 2000).start()

        val secilenYazar = MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar)

        // The author agency label in the toolbar starts hidden; başlığıAyarla and detaylarıAç set
        // it again later.
        secilenYazar.visibility = View.GONE

    }

    /**
     * Focus is lost when a dialog or another window covers the activity, and setLog then falls
     * back to a Toast.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Log.i("focusdebug", hasFocus.toString())
        this.hasFocus = hasFocus
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Only one banner timer runs at a time; a new message cancels the previous timer before
     * starting its own.
     */
    private var lastSetLogTimer: CountDownTimer? = null

    /**
     * Uses a Toast whenever the in-app banner could be covered: the window has lost focus while in
     * the foreground, the drawer is open or a dialog is showing. Otherwise the banner text is set
     * and faded from 0 to 0.8 alpha over 500 ms, and a SetLogTimer runs for the chosen period.
     */
    fun setLog(text: String, duration: Int = Toast.LENGTH_LONG) {
        if ((atForeground && !hasFocus) || isDrawerOpen || SalihFuncLib.hasOpenedDialogs(this)) {
            Toast.makeText(this, text, duration).show()
        } else {
            findViewById<CustomFontTextView>(R.id.logTextView).text = text

            findViewById<ConstraintLayout>(R.id.logLayout).alpha = 0f
            findViewById<ConstraintLayout>(R.id.logLayout).animate().alpha(0.8f).setDuration(500)

            // Example: Toast.LENGTH_SHORT gives 2500 ms; any other value, including the default
            // Toast.LENGTH_LONG, gives 4500 ms.
            val period: Long = if (duration == Toast.LENGTH_SHORT) 2500 else 4500

            lastSetLogTimer?.cancel()

            lastSetLogTimer = SetLogTimer(this, period, period, period).start()
        }
    }

    /**
     * Sets the detail pager's height to the swipe scroll view's height plus adding, and returns
     * true only when that changed the height. Example: scroll view height 1600 and adding 120 set
     * 1720 and return true; a second identical call returns false and requests no layout.
     */
    fun setDetayHeight(adding: Int = 0): Boolean {
        val layoutParams: ViewGroup.LayoutParams = findViewById<DetaylarViewPager>(R.id.detaylarViewPager).layoutParams

        if (layoutParams.height != findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).height + adding) {
            layoutParams.height = findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).height + adding
            findViewById<DetaylarViewPager>(R.id.detaylarViewPager).layoutParams = layoutParams
            return true
        }
        return false
    }

    /**
     * Runs FeedLoadRunnable on the UI thread, so the feed ads can be requested from any thread.
     */
    fun akışReklamlarıYükle() {
        runOnUiThread(FeedLoadRunnable(this))
    }

    /**
     * Native content ads for the feed; FeedLoadRunnable and the list fragments share this list.
     */
    var akışReklamları = ArrayList<NativeContentAd>()

    var akışReklamıZamanlayıcısıÇalışıyor = false

    /**
     * Number of loads in progress; only yüklenenlerSayısına and yüklenenleriSıfırla change it, and
     * a positive value keeps the loading icon spinning.
     */
    private var mevcutYüklemeler = 0

    var mevcutYazar: Yazar? = null

    /**
     * The author tab whose name başlığıAyarla shows when mevcutSolKategoriNumarası is -2.
     */
    var mevcutYazarSekmesi: Sekme? = null

    /**
     * Ensures ads are set up once, on the first performSelectCategory that gets past the empty
     * bookmarks check.
     */
    var initedAds = false

    /**
     * Initializes the ads SDK with the app id, requests feed ads, then loads an interstitial and
     * adds a banner, each only when its unit id is configured. Without an interstitial id,
     * mInterstitialAd stays uninitialized and haberiTerkEt's try blocks catch the resulting
     * exceptions.
     */
    fun reklamlarıYükle() {

        Log.i("reklamdebug", "reklamlarıYükle()")

        Log.i("reklamdebug", "Config.admobAppId.isNotEmpty()")

        MobileAds.initialize(this, Config.admobAppId)

        akışReklamlarıYükle()

        if (Config.admobGeçişReklamıId.isNotEmpty()) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = Config.admobGeçişReklamıId

            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }


        if (Config.admobBannerId.isNotEmpty()) {
            Log.i("reklamdebug", "Config.admobBannerId.isNotEmpty()")

            val bannerAdView = AdView(this)
            bannerAdView.adSize = AdSize.BANNER
            bannerAdView.adUnitId = Config.admobBannerId

            // The banner is placed inside the adView container, which detaylarıAç and haberiTerkEt
            // show and hide through adLayout.
            findViewById<RelativeLayout>(R.id.adView).addView(bannerAdView)

            bannerAdView.loadAd(AdRequest.Builder().build())

            bannerAdView.adListener = AdLogListener()
        }

    }

    /**
     * Subtracts the whole current count through yüklenenlerSayısına so the icon is hidden the same
     * way as after normal loads. Example: 3 running loads are reset by adding -3, which gives 0
     * and hides the icon.
     */
    fun yüklenenleriSıfırla(sıfırlayan: String) {
        Log.i("loadingdebug", "reset from $sıfırlayan")
        if (mevcutYüklemeler > 0)
            yüklenenlerSayısına(-mevcutYüklemeler, "resetter")
    }

    /**
     * ekle may be negative. A count below zero is first clamped to 0, and the spin animation is
     * started only when the count goes from zero to positive, so extra loads do not restart it.
     * Example: 0 plus 1 shows and starts the icon, plus 1 gives 2 with no restart, minus 2 gives 0
     * and hides the icon and clears the animation.
     */
    fun yüklenenlerSayısına(ekle: Int, ekleyen: String) {
        Log.i("loadingdebug", ekle.toString() + " from " + ekleyen)

        if (mevcutYüklemeler < 0)
            mevcutYüklemeler = 0

        var animasyondaydı = mevcutYüklemeler > 0
        mevcutYüklemeler = mevcutYüklemeler + ekle
        Log.i("ldingg", "animasyondaydı = $animasyondaydı because mevcutYüklemeler($mevcutYüklemeler) <= 0")
        Log.i("ldingg", "mevcutYüklemeler = $mevcutYüklemeler A")

        if (mevcutYüklemeler > 0) {
            Log.i("ldingg", "mevcutYüklemeler = $mevcutYüklemeler B")
            findViewById<ImageView>(R.id.loadingIcon).visibility = View.VISIBLE
            // On site-two.example the icon stays GONE even while loads run.
            if (ThisApp.homePageUrl == "site-two.example") {
                findViewById<ImageView>(R.id.loadingIcon).visibility = View.GONE
            }

            Log.i("ldingg", "mevcutYüklemeler = $mevcutYüklemeler C")
            if (!animasyondaydı) {
                Log.i("ldingg", "mevcutYüklemeler = $mevcutYüklemeler D")
                findViewById<ImageView>(R.id.loadingIcon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation))
            }
        } else {
            findViewById<ImageView>(R.id.loadingIcon).visibility = View.GONE
            findViewById<ImageView>(R.id.loadingIcon).clearAnimation()
        }
    }

    /**
     * Sets the header for the current category. Category 0 shows the logo, or the tab name when a
     * later tab is given and tab buttons are hidden. Other categories show a title: the search
     * text for -1, the author tab name for -2, otherwise the category name or its first tab's
     * name. Any exception, such as an index past the category list before it loads, retries the
     * whole call after 500 ms, and again every 500 ms until it succeeds.
     */
    fun başlığıAyarla(sekmeNo: Int? = null) {
        try {

            val başlıkLogosuImageView = findViewById<ImageView>(R.id.başlıkLogosuImageView)
            val başlıkKategoriYazısı = findViewById<TextView>(R.id.başlıkKategoriYazısı)

            if (mevcutSolKategoriNumarası == 0) {
                // sekmeNo indexes the tabs of category 0; a tab above 0 only replaces the logo
                // when tab buttons are invisible, since the title is then the only sign of the
                // selected tab.
                if (sekmeNo != null && sekmeNo > 0 && Config.invisible_tab_buttons) {
                    başlıkKategoriYazısı.text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler[sekmeNo].name
                    findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler[sekmeNo].name
                    başlıkLogosuImageView.visibility = View.GONE
                    if (ThisApp.homePageUrl != "site-three.example")
                        başlıkKategoriYazısı.visibility = View.VISIBLE
                    else
                        başlıkKategoriYazısı.visibility = View.GONE
                } else {
                    başlıkLogosuImageView.visibility = View.VISIBLE
                    println("mcmcmc gazete toolbarı invisible yapıldı. 638")
                    // Returning to the logo also hides the author name, picture, agency and
                    // reading mode icon that a previous author view may have shown.
                    activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.INVISIBLE


                    if (ThisApp.homePageUrl == "site-three.example") {
                        findViewById<ImageView>(R.id.yazar_arama_ikon).visibility = View.VISIBLE
                    }

                    başlıkKategoriYazısı.visibility = View.GONE
                    findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = KategoriMenüsüDüzenleyici.kategoriler.first().name
                    findViewById<ImageView>(R.id.başlıkBüyüteç).visibility = View.INVISIBLE

                    // Setting the listener on every call replaces the previous one, so the icon
                    // always opens the author search drawer.
                    findViewById<ImageView>(R.id.yazar_arama_ikon).setOnClickListener {
                        findViewById<MyDrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<MyNavigationView>(R.id.nav_view_search))
                    }
                }
                findViewById<ImageView>(R.id.başlıkCatIcon).visibility = View.INVISIBLE
            } else {
                // The category icon is shown only when Config.category_icon holds a link, loaded
                // with a transparent placeholder.
                if (Config.category_icon.isEmpty()) {
                    findViewById<ImageView>(R.id.başlıkCatIcon).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.başlıkCatIcon).visibility = View.VISIBLE
                    İndirici.resimYükle(Config.category_icon, findViewById<ImageView>(R.id.başlıkCatIcon), R.color.transparent, true, true, "catIcon")
                }

                başlıkLogosuImageView.visibility = View.GONE
                if (ThisApp.homePageUrl != "site-three.example")
                    başlıkKategoriYazısı.visibility = View.VISIBLE
                else
                    başlıkKategoriYazısı.visibility = View.GONE

                if (mevcutSolKategoriNumarası == -1) {
                    // Sites whose URL contains "internet" show a fixed "search results" title
                    // instead of the typed search text.
                    if (ThisApp.homePageUrl.contains("internet")) {
                        başlıkKategoriYazısı.text = "ARAMA SONUÇLARI"
                        findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = "ARAMA SONUÇLARI"
                    } else {
                        başlıkKategoriYazısı.text = mevcutAramaMetni
                        findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = mevcutAramaMetni
                    }

                    findViewById<ImageView>(R.id.başlıkBüyüteç).visibility = View.VISIBLE
                } else if (mevcutSolKategoriNumarası == -2) {
                    başlıkKategoriYazısı.text = activity.mevcutYazarSekmesi?.name

                    findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = activity.mevcutYazarSekmesi?.name


                    findViewById<ImageView>(R.id.başlıkBüyüteç).visibility = View.INVISIBLE
                } else {
                    // With tab buttons hidden, the first tab's name stands in as the title.
                    if (Config.invisible_tab_buttons) {
                        başlıkKategoriYazısı.text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler.first().name
                        findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler.first().name
                    } else {
                        başlıkKategoriYazısı.text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].name
                        findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].name
                    }
                    findViewById<ImageView>(R.id.başlıkBüyüteç).visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            // Views may not be ready yet; try again shortly
            Handler().postDelayed({
                başlığıAyarla(sekmeNo)
            }, 500)
        }

    }

    /**
     * Marks the activity as in the background, which pauses the startup timer and lets the player
     * know. A deep link detail also drops its pending-open flag, and inDeeplinkDetail is cleared
     * on every pause, so after returning, back closes that detail like any other.
     */
    override fun onPause() {
        Log.i("focusdebug", "onPause")
        Log.i("aktivite", "paused")
        atForeground = false
        ExoFuncLib.notifyActivityPaused()

        if (inDeeplinkDetail)
            DetayYöneticisi.detaylarAçıkBeklemesiz = false

        inDeeplinkDetail = false
        super.onPause()
    }

    /**
     * Pager adapter over two parallel lists; addFragment appends to both so titles[i] names
     * fragments[i]. addFragment does not notify the pager, so setupViewPager assigns the adapter
     * only after all fragments are added, while clearFragments notifies at once.
     */
    class Adapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        fun clearFragments() {
            this.fragments.clear()
            this.titles.clear()
            this.notifyDataSetChanged()
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * Styles every tab button, marking the one at mevcutSekmeNumarası as selected, then clicks the
     * button at the pager's current item so its click handler selects the page and centers the
     * button in the strip.
     */
    fun sekmeSeçiminiİşaretle() {
        for (i in 0 until findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout).childCount) {

            val alttakiGörünüm = findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout).getChildAt(i)

            if (i == mevcutSekmeNumarası) {
                alttakiGörünüm.findViewById<View>(R.id.işaretleyiciView).visibility = View.VISIBLE
                // site-one.example draws on the black strip from onCreate: the selected tab is
                // bold white with a white marker, others bold light grey. Other sites use black
                // text, an accent marker and bold only for the selected tab.
                if (ThisApp.homePageUrl == "site-one.example") {
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTypeface(null, Typeface.BOLD)
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(Color.parseColor("#ffffff"))
                    alttakiGörünüm.findViewById<View>(R.id.işaretleyiciView).setBackgroundColor(Color.parseColor("#ffffff"))
                } else {
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(Color.parseColor("#000000"))
                    alttakiGörünüm.findViewById<View>(R.id.işaretleyiciView).setBackgroundColor(Color.parseColor(Config.readColorAccent()))
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTypeface(null, Typeface.BOLD)
                }
            } else {
                alttakiGörünüm.findViewById<View>(R.id.işaretleyiciView).visibility = View.GONE
                if (ThisApp.homePageUrl == "site-one.example") {
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(Color.parseColor("#bbbbbb"))
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTypeface(null, Typeface.BOLD)
                } else {
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(Color.parseColor("#000000"))
                    alttakiGörünüm.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTypeface(null, Typeface.NORMAL)
                }


            }
        }

        findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout).getChildAt(currentViewPager!!.currentItem)?.performClick()

        // Tab 1 on site-three.example refreshes the favorite authors once per visit; marking any
        // other tab resets the counter so the next visit to tab 1 refreshes again.
        if (ThisApp.homePageUrl == "site-three.example") {
            if (mevcutSekmeNumarası == 1 && MainActivity.favoriYazarlarYenilemeSayacı == 0) {
                SekmeFragment.refreshFavoriteAuthor(1)
                MainActivity.favoriYazarlarYenilemeSayacı++
            } else {
                MainActivity.favoriYazarlarYenilemeSayacı = 0
            }
        }
    }

    /**
     * Becomes true when a swipe starts settling and stays true until 1500 ms after the pager goes
     * idle. While it is true, selecting a page or tapping its tab does not scroll the list back to
     * the top, so only taps, not swipes, reset the list.
     */
    var justSwipedPage = false

    /**
     * Rebuilds a pager for the current category: listeners, tab buttons and a new Adapter.
     * Negative categories get one fragment with id "-1" and no buttons; an empty category gets one
     * placeholder fragment titled "Sekme yok"; otherwise each tab gets a fragment named by its
     * index and a button.
     */
    fun setupViewPager(pager: ViewPager?) {
        currentViewPager = pager

        // Keeps three pages on each side of the current one alive, so their list positions survive
        // swiping between nearby tabs.
        currentViewPager!!.offscreenPageLimit = 3

        val adapter = Adapter(supportFragmentManager)

        println("mcmcmc setupviewpager called")

        // The same two pagers are set up again for each category, so the listeners added by the
        // last setup are removed first.
        currentViewPager!!.clearOnPageChangeListeners()
        // Starting a drag records the tab the drag began from; settling marks the change as a
        // swipe.
        currentViewPager!!.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mevcutSekmeNumarası = currentViewPager!!.currentItem
                }
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    justSwipedPage = true
                }

                // On idle or drag, the first headline wrapper of the current tab whose
                // justSwipedPage is true is cleared now and cleared again after 1500 ms; the loop
                // stops at that first one.
                if (state == ViewPager.SCROLL_STATE_IDLE || state  == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (manşetKaydırılıyor) {
                        if (SekmeFragment.templateView?.getOrNull(mevcutSekmeNumarası) != null) {
                            val hsv = SekmeFragment.templateView?.getOrNull(mevcutSekmeNumarası)?.findViewWithTag<ManşetGörünümlerHorizontalScrollView>("hsw")
                            if (hsv != null) {
                                val sv = hsv.smoothScrollWrappers
                                for (i in 0 until sv.size) {
                                    if (sv[i].justSwipedPage == true) {
                                        sv[i].justSwipedPage = false
                                        Handler().postDelayed({
                                            sv[i].justSwipedPage = false
                                        }, 1500)
                                        break
                                    }
                                }
                            }
                        }
                    }
                    sekmeKaydırılıyor = state == ViewPager.SCROLL_STATE_DRAGGING
                }

                if (state  == ViewPager.SCROLL_STATE_IDLE) {
                    Handler().postDelayed({
                        justSwipedPage = false
                    }, 1500)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.i("notifymanşetheight", "onPageScrolled")
            }

            override fun onPageSelected(position: Int) {
                if (!justSwipedPage) {
                    try {
                        currentViewPager?.findViewWithTag<RecyclerView>(mevcutSekmeNumarası)?.smoothScrollToPosition(0)
                    } catch (e:Exception) {
                    }
                }


                // The index is updated before sekmeSeçiminiİşaretle, which marks the button for
                // this position.
                mevcutSekmeNumarası = position
                sekmeSeçiminiİşaretle()
            }
        })
        // A second listener, PageChangeListener, is added for this activity after the one above,
        // so both receive every page event.
        currentViewPager!!.addOnPageChangeListener(PageChangeListener(this))

        // Old tab buttons are removed, since each category builds its own strip.
        findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout).removeAllViews()

        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width

        // Search results and author pages have no tabs, so one fragment with id "-1" fills the
        // pager.
        if (mevcutSolKategoriNumarası < 0) {
            val sekmeFragmenti = SekmeFragment.newInstance("-1", this)
            if (!sekmeFragmenti.isAdded)
                adapter.addFragment(sekmeFragmenti, "Sekme yok")

            currentViewPager!!.adapter = adapter
        } else {
            var sekmeler = ArrayList<Sekme>()

            // An index past the category list leaves sekmeler empty, which falls into the
            // placeholder case below.
            if (KategoriMenüsüDüzenleyici.kategoriler.size > mevcutSolKategoriNumarası) {
                sekmeler = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler
            }

            var forEnd = sekmeler.size

            // At least one fragment is always added, so the pager never has zero pages.
            if (forEnd <= 0)
                forEnd = 1

            var lastScrollX = 0
            for (indis in 0 until forEnd) {
                val sekmeFragmenti = SekmeFragment.newInstance(indis.toString(), this)


                if (sekmeler.size <= 0) {
                    if (!sekmeFragmenti.isAdded)
                        adapter.addFragment(sekmeFragmenti, "Sekme yok")
                } else {
                    val sekmeButonu = LayoutInflater.from(this).inflate(R.layout.sekme_butonu, findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout), false)
                    sekmeButonu.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).text = sekmeler[indis].name
                    if (ThisApp.homePageUrl == "site-three.example") {
                        // Two buttons fit across the screen. Example: width 1080 px at density 3,
                        // where 88 dp is 264 px, gives buttons (1080 - 264) / 2 = 408 px wide.
                        sekmeButonu.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).width = ((width - SalihFuncLib.convertToPx(88f)) / 2)
                    }
                    if (ThisApp.homePageUrl == "site-one.example") {
                        sekmeButonu.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(resources.getColor(R.color.beyaz))
                    } else {
                        sekmeButonu.findViewById<CustomFontTextView>(R.id.sekmeButonuTextView).setTextColor(resources.getColor(R.color.siyah))
                    }

                    // The last button has no separator after it.
                    if (indis == sekmeler.size - 1) {
                        sekmeButonu.findViewById<View>(R.id.ayırıcıView).visibility = View.GONE
                    }

                    // Selects the tab at once without animation, scrolls its list to the top
                    // unless the pager was just swiped, then scrolls the strip so the button is
                    // centered.
                    sekmeButonu.setOnClickListener {
                        activity.currentViewPager?.setCurrentItem(indis, false)
                        if (!justSwipedPage) {
                            try {
                                if (activity.currentViewPager != null) {
                                    val v = activity.currentViewPager!!.findViewWithTag<RecyclerView>(indis)

                                    if (v != null) {
                                        v.smoothScrollToPosition(0)

                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        val location = IntArray(2)
                        sekmeButonu.getLocationOnScreen(location)
                        val x = location.first()
                        val elementWidth = sekmeButonu.width
                        val screenSize = Point()
                        windowManager.defaultDisplay.getSize(screenSize)

                        // Scroll so that the tapped tab button is centered on screen
                        val childX = sekmeButonu.left - screenSize.x / 2

                        val childWidth = sekmeButonu.width

                        // Example: a button with left 900 and width 200 on a 1080 px screen gives
                        // childX 900 - 540 = 360 and scrollX 360 + 100 = 460, which puts the
                        // button's center, 1000, at 1000 - 460 = 540, the middle of the screen.
                        val scrollX = childX + childWidth / 2
                        Log.i("lastleftwas", "IS ${lastScrollX}")
                        // lastScrollX is shared by every button built in this setup, so tapping a
                        // button whose target equals the last scroll position starts no new
                        // scroll.
                        if (lastScrollX != scrollX)
                            findViewById<HorizontalScrollView>(R.id.tabButonlarıScrollView).smoothScrollTo(scrollX, 0)
                        lastScrollX = scrollX


                        Log.i("lastleftwas", "SET TO ${lastScrollX}")
                    }

                    findViewById<LinearLayout>(R.id.tabButonlarıLinearLayout).addView(sekmeButonu)

                    if (!sekmeFragmenti.isAdded)
                        adapter.addFragment(sekmeFragmenti, sekmeler[indis].name)
                }
            }

            // Buttons are marked before the adapter is attached, using mevcutSekmeNumarası as
            // reset by performSelectCategory.
            sekmeSeçiminiİşaretle()

            currentViewPager!!.adapter = adapter
        }
    }

    /**
     * Locks only the start drawer, keeping it closed, or unlocks it; other drawers are not
     * affected.
     */
    fun setDrawerLocked(locked: Boolean) {
        if (locked)
            findViewById<MyDrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START)
        else
            findViewById<MyDrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START)
    }

    /**
     * Uptime in ms of the last detaylarıAç call, so other code can tell how long ago a detail was
     * requested.
     */
    var detayEmirZamanı = 0L

    /**
     * Opens the detail pager at index i of hedefÖnizlemeler. detaylarAçıkBeklemesiz is set first,
     * so back handling treats the detail as open before its animation ends. A video post's id is
     * kept for autoplay, a non-list gallery hides the ad layout, and DetayYöneticisi draws the
     * pages. With the bar shown in details, the drawer icon morphs into a back arrow while header
     * items fade out and the back label and share button fade in.
     */
    fun detaylarıAç(i: Int, hedefÖnizlemeler: ArrayList<Önizleme>, çağıranView: View?,
                            recyclerView: RecyclerView?, açanSekmeComps: ArrayList<ListComponent>) {
        DetayYöneticisi.detaylarAçıkBeklemesiz = true

        detayEmirZamanı = SystemClock.uptimeMillis()

        if (hedefÖnizlemeler[i].postType == HaberTipi.VİDEO) {
            shouldAutoPlayVideo = hedefÖnizlemeler[i].id
        } else {
            MainActivity.activity.shouldAutoPlayVideo = ""
        }

        try {
        if (hedefÖnizlemeler[i].postType == HaberTipi.GALERİ && hedefÖnizlemeler[i].list == false) {
            activity.findViewById<ConstraintLayout>(R.id.adLayout).visibility = View.GONE
        } else {
            activity.findViewById<ConstraintLayout>(R.id.adLayout).visibility = View.VISIBLE
        }
        } catch (e: Exception) {}


        Log.i("detayaçdebug", "açılıyor...")
        DetayYöneticisi.detaylarıÇiz(this, i, hedefÖnizlemeler, çağıranView, recyclerView,
                true, açanSekmeComps)

        if (toggle != null) {
            toggle!!.setDrawerSlideAnimationEnabled(true)
        }

        if (ThisApp.bar_in_details) {
            // Animate the drawer icon into the back arrow
            object : CountDownTimer(450, 17) {
                override fun onTick(p0: Long) {
                    if (toggle != null) {
                        toggle!!.onDrawerSlide(findViewById<MyDrawerLayout>(R.id.drawer_layout), 1f - (p0.toFloat() / 450f))
                    }
                }

                override fun onFinish() {
                    if (toggle != null) {
                        toggle!!.onDrawerSlide(findViewById<MyDrawerLayout>(R.id.drawer_layout), 1f)
                    }
                }
            }.start()


            activity.findViewById<CustomFontTextView>(R.id.başlıkKategoriYazısı).animate().alpha(0f).duration = 500
            activity.findViewById<ImageView>(R.id.başlıkBüyüteç).animate().alpha(0f).duration = 500

            activity.findViewById<ImageView>(R.id.başlıkLogosuImageView).animate().alpha(0f).duration = 500
            activity.findViewById<ImageView>(R.id.başlıkCatIcon).animate().alpha(0f).duration = 500

            // Most sites hide the author toolbar items at once; site-three.example shows them
            // after 300 ms through AuthorBarShowRunnable and blanks the back label with a space.
            if (ThisApp.homePageUrl != "site-three.example") {
                activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE
                println("mcmcmc gazete toolbarı invisible yapıldı. 933")
                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.INVISIBLE
                activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.INVISIBLE
                activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.INVISIBLE
            }else {
                Handler().postDelayed(AuthorBarShowRunnable(hedefÖnizlemeler, i), 300)
                activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).text = " "
            }


             activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).visibility = View.VISIBLE
            activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).animate().alpha(1f).duration = 200


            activity.findViewById<ImageView>(R.id.barPaylaş).animate().alpha(1f).duration = 500
        }
    }

    /**
     * Each search box gets its own SearchBoxTimer that runs 1500 ms later; initDrawer calls this
     * for both boxes.
     */
    private fun setupSearchBox(aramaKutusu: ConstraintLayout) {
        aramaKutusuKuruldu = true

        SearchBoxTimer(this, aramaKutusu, 1500, 1500).start()
    }

    var notifiedAboutSwipeDown = false

    /**
     * Each press undoes one thing, checked in this order: the program schedule, the info screens,
     * an open drawer, a loading action, search results or an author page, the author flags, the
     * authors category, the detail menu, a fullscreen player, comments, the newspaper menu, web
     * view history on a redirect post, and finally the detail itself. With nothing left open,
     * category 0 ends the app and other categories return to category 0. site-three.example also
     * closes its search drawer; otherwise both branches match.
     */
    override fun onBackPressed() {
        // Reading mode is reset on every back press, whichever step below runs.
        DetayFragment.okumaModundaMı = false

        // The schedule is hidden only when it is visible, almost fully opaque and no detail is
        // about to open.
        if (findViewById<ConstraintLayout>(R.id.yayinAkisiLayout).visibility == View.VISIBLE && findViewById<ConstraintLayout>(R.id.yayinAkisiLayout).alpha > 0.9f && !DetayYöneticisi.detaylarAçıkBeklemesiz) {
            YayınAkışı.gizle()
        } else {

            Log.i("backdebug", "Inited")

            // While the info screens show, back only explains in Turkish that they are passed by
            // swiping left.
            if (findViewById<ConstraintLayout>(R.id.infoConstraintLayout).visibility == View.VISIBLE) {
                Toast.makeText(this, "Parmağınızı sola doğru kaydırarak bilgilendirme sayfalarını geçebilirsiniz.", Toast.LENGTH_LONG).show()
            } else if (ThisApp.homePageUrl == "site-three.example") {

                if (findViewById<MyDrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START) ||
                        findViewById<MyDrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<MyNavigationView>(R.id.nav_view_search))) {

                    Log.i("backdebug", "close drawer")
                    findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                    findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<MyNavigationView>(R.id.nav_view_search))
                } else {
                    Log.i("backdebug", "tryToDismiss")
                    // tryToDismiss returns true when it closed a loading action, which ends this
                    // press.
                    if (!LoadingManager.tryToDismiss()) {
                        Log.i("backdebug", "mevcutSolKategoriNumarası = $mevcutSolKategoriNumarası")
                        // Search results go back to category 0, but only when no detail is open
                        // over them.
                        if (mevcutSolKategoriNumarası == -1
                                && !DetayYöneticisi.detaylarAçık) {
                            Log.i("backdebug", "mevcutSolKategoriNumarası == -1")
                            performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -1")
                        } else if (mevcutSolKategoriNumarası == -2
                                && !DetayYöneticisi.detaylarAçık) {
                            Log.i("backdebug", "mevcutSolKategoriNumarası == -2")

                            var shouldReturn: Boolean = false
                            for ((kategoriIndis, kategori: Kategori) in KategoriMenüsüDüzenleyici.kategoriler.withIndex()) {
                                if (ThisApp.homePageUrl == "site-three.example") continue
                                if (kategori.id.equals("authors", true)) {
                                    performSelectCategory(kategoriIndis, "authors finder")
                                    Log.i("backdebug", "mevcutSolKategoriNumarası == -2 A")
                                    shouldReturn = true
                                    break
                                }
                            }
                            if (shouldReturn) {
                                return
                            }
                            gazeteEkranındaMı = false
                            gazeteEkranındaMıExpMenu = false
                            ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
                            YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                            activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                            println("mcmcmc gazete toolbarı invisible yapıldı. 1070")
                            activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE

                            Log.i("backdebug", "mevcutSolKategoriNumarası == -2 B")
                            performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -2")
                        } else {


                            // An author list opened from the expandable menu clears the author
                            // flags, hides the author toolbar items and returns to category 0.
                            if (gazeteEkranındaMıExpMenu) {

                                gazeteEkranındaMıExpMenu = false
                                ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
                                YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                                activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE

                                Log.i("backdebug", "mevcutSolKategoriNumarası == -2 B")
                                performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -2")
                            } else if (gazeteEkranındaMı) {
                                gazeteEkranındaMı = false

                                haberiTerkEt()

                                yüklenenleriSıfırla("onBackPressed")
                            } else if (KategoriMenüsüDüzenleyici.kategoriler.indices.contains(mevcutSolKategoriNumarası) && KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].id == "authors" && !DetayYöneticisi.detaylarAçıkBeklemesiz) {
                                Log.i("backdebug", "authors => go to 0")

                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                                println("mcmcmc gazete toolbarı invisible yapıldı. 1093")
                                activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE
                                activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.GONE
                                activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE

                                performSelectCategory(0, "onBackPressed authors => go to 0")
                            } else {
                                Log.i("backdebug", "tryCloseMenu")
                                // Each of these calls returns true when it closed something, so
                                // one press closes at most one of them.
                                if (!DetayMenüsüDüzenleyici.tryCloseMenu()) {
                                    Log.i("backdebug", "minimizeIfHasFullscreenPlayer")
                                    if (!ExoFuncLib.minimizeIfHasFullscreenPlayer()) {
                                        Log.i("backdebug", "!YorumlarGlobal.hideIfNotHidden()")
                                        if (!YorumlarGlobal.hideIfNotHidden()) {
                                            Log.i("backdebug", "YorumlarGlobal was already hidden")
                                            if (!DetayFragment.tryToDismissGazeteMenü()) {
                                                Log.i("backdebug", "Gazete menüsü was already hidden")
                                                // For redirect posts the web view's own history is
                                                // used first, so back pages through the site before
                                                // closing the detail.
                                                if (Focus.focusedNew?.postType == HaberTipi.YÖNLENDİRME) {
                                                    if (Focus.focusedToWebView != null && Focus.focusedToWebView!!.canGoBack()) {
                                                        Focus.focusedToWebView?.goBack()
                                                        return
                                                    }
                                                }


                                                if (DetayYöneticisi.detaylarAçık) {
                                                    Log.i("backdebug", "Detaylar açık")

                                                    // A detail opened from a deep link leaves the
                                                    // activity instead of returning to the lists.
                                                    if (inDeeplinkDetail) {
                                                        Log.i("backdebug", "inDeeplinkDetail")
                                                        DetayYöneticisi.detaylarAçıkBeklemesiz = false
                                                        super.onBackPressed()
                                                        inDeeplinkDetail = false
                                                    } else {
                                                        // While a web video is fullscreen the detail is not
                                                        // closed.
                                                        if (FullWebViewVideoHandler.fullScreenVideoWebView == null) {
                                                            Log.i("backdebug", "inDeeplinkDetail else")

                                                            // The white background is made opaque before the
                                                            // closing animation, and the bar background follows
                                                            // when it is separate.
                                                            findViewById<ImageView>(R.id.whiteDetayBgView).alpha = 1f
                                                            if (!ThisApp.bar_in_details)
                                                                findViewById<View>(R.id.whiteDetayBgViewBar).alpha = findViewById<ImageView>(R.id.whiteDetayBgView).alpha
                                                            // Returning to an author's list restores the
                                                            // author's name and logo in the toolbar.
                                                            if (ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı) {
                                                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = ExpandableCustomListAdapter.seçilenAltMenuİsmi
                                                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.VISIBLE
                                                                activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE

                                                                İndirici.resimYükle(ExpandableCustomListAdapter.seçilenAltMenuLogosu, activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar), null, false, true, "F1")
                                                            }

                                                            haberiTerkEt()

                                                            yüklenenleriSıfırla("onBackPressed")

                                                            if (!notifiedAboutSwipeDown) {
                                                                notifiedAboutSwipeDown = true
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    Log.i("backdebug", "Detaylar kapalı")
                                                    if (findViewById<MyDrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                                                        Log.i("backdebug", "close drawer 2")
                                                        findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                                                    } else if (!DetayYöneticisi.detaylarAçıkBeklemesiz) {
                                                        // With no detail pending, category 0 finishes the
                                                        // activity and ends the process, and any other
                                                        // category returns to category 0.
                                                        if (mevcutSolKategoriNumarası == 0) {
                                                            Log.i("backdebug", "leave")
                                                            activity.finish()
                                                            System.exit(0)
                                                        } else {
                                                            Log.i("backdebug", "go home")
                                                            performSelectCategory(0, "backbutton")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } else {



                // Unlike the site-three branch, only the start drawer is checked here.
                if (findViewById<MyDrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    Log.i("backdebug", "close drawer")
                    findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    Log.i("backdebug", "tryToDismiss")
                    if (!LoadingManager.tryToDismiss()) {
                        Log.i("backdebug", "mevcutSolKategoriNumarası = $mevcutSolKategoriNumarası")
                        // Same sequence as the site-three branch above, except that the authors
                        // category search below may also jump to a category.
                        if (mevcutSolKategoriNumarası == -1
                                && !DetayYöneticisi.detaylarAçık) {
                            Log.i("backdebug", "mevcutSolKategoriNumarası == -1")
                            performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -1")
                        } else if (mevcutSolKategoriNumarası == -2
                                && !DetayYöneticisi.detaylarAçık) {
                            Log.i("backdebug", "mevcutSolKategoriNumarası == -2")

                            var shouldReturn: Boolean = false
                            // The `continue` skips every category on site-three.example and on
                            // gazeteoku.com (whose authors category reads the author chosen in its
                            // drawer), so there the loop never jumps to the authors category. On other sites,
                            // leaving an author's page returns to the first category whose id
                            // equals "authors", ignoring case.
                            for ((kategoriIndis, kategori: Kategori) in KategoriMenüsüDüzenleyici.kategoriler.withIndex()) {
                                if (ThisApp.homePageUrl == "site-three.example" || ThisApp.homePageUrl == "gazeteoku.com") continue
                                if (kategori.id.equals("authors", true)) {
                                    performSelectCategory(kategoriIndis, "authors finder")
                                    Log.i("backdebug", "mevcutSolKategoriNumarası == -2 A")
                                    shouldReturn = true
                                    break
                                }
                            }
                            // When the authors category was found and selected, nothing else runs
                            // for this press.
                            if (shouldReturn) {
                                return
                            }
                            gazeteEkranındaMı = false
                            gazeteEkranındaMıExpMenu = false
                            ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
                            YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                            activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                            println("mcmcmc gazete toolbarı invisible yapıldı. 1070")
                            activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE

                            Log.i("backdebug", "mevcutSolKategoriNumarası == -2 B")
                            performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -2")
                        } else {


                            // Same handling of the expandable menu author view as in the branch
                            // above.
                            if (gazeteEkranındaMıExpMenu) {

                                gazeteEkranındaMıExpMenu = false
                                ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
                                YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                                activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE

                                Log.i("backdebug", "mevcutSolKategoriNumarası == -2 B")
                                performSelectCategory(0, "onBackPressed mevcutSolKategoriNumarası == -2")
                            } else if (gazeteEkranındaMı) {
                                gazeteEkranındaMı = false

                                haberiTerkEt()

                                yüklenenleriSıfırla("onBackPressed")
                            } else if (KategoriMenüsüDüzenleyici.kategoriler.indices.contains(mevcutSolKategoriNumarası) && KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].id == "authors" && !DetayYöneticisi.detaylarAçıkBeklemesiz) {
                                Log.i("backdebug", "authors => go to 0")

                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.GONE
                                println("mcmcmc gazete toolbarı invisible yapıldı. 1093")
                                activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.GONE
                                activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.GONE
                                activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE

                                performSelectCategory(0, "onBackPressed authors => go to 0")
                            } else {
                                Log.i("backdebug", "tryCloseMenu")
                                if (!DetayMenüsüDüzenleyici.tryCloseMenu()) {
                                    Log.i("backdebug", "minimizeIfHasFullscreenPlayer")
                                    if (!ExoFuncLib.minimizeIfHasFullscreenPlayer()) {
                                        Log.i("backdebug", "!YorumlarGlobal.hideIfNotHidden()")
                                        if (!YorumlarGlobal.hideIfNotHidden()) {
                                            Log.i("backdebug", "YorumlarGlobal was already hidden")
                                            if (!DetayFragment.tryToDismissGazeteMenü()) {
                                                Log.i("backdebug", "Gazete menüsü was already hidden")
                                                if (Focus.focusedNew?.postType == HaberTipi.YÖNLENDİRME) {
                                                    if (Focus.focusedToWebView != null && Focus.focusedToWebView!!.canGoBack()) {
                                                        Focus.focusedToWebView?.goBack()
                                                        return
                                                    }
                                                }


                                                // Reached only when nothing else was closed; an open
                                                // detail is closed here, otherwise the app exits or
                                                // returns to category 0.
                                                if (DetayYöneticisi.detaylarAçık) {
                                                    Log.i("backdebug", "Detaylar açık")

                                                    if (inDeeplinkDetail) {
                                                        Log.i("backdebug", "inDeeplinkDetail")
                                                        DetayYöneticisi.detaylarAçıkBeklemesiz = false
                                                        super.onBackPressed()
                                                        inDeeplinkDetail = false
                                                    } else {
                                                        if (FullWebViewVideoHandler.fullScreenVideoWebView == null) {
                                                            Log.i("backdebug", "inDeeplinkDetail else")

                                                            findViewById<ImageView>(R.id.whiteDetayBgView).alpha = 1f
                                                            if (!ThisApp.bar_in_details)
                                                                findViewById<View>(R.id.whiteDetayBgViewBar).alpha = findViewById<ImageView>(R.id.whiteDetayBgView).alpha
                                                            if (ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı) {
                                                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = ExpandableCustomListAdapter.seçilenAltMenuİsmi
                                                                activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.VISIBLE
                                                                activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE

                                                                İndirici.resimYükle(ExpandableCustomListAdapter.seçilenAltMenuLogosu, activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar), null, false, true, "F1")
                                                            }

                                                            haberiTerkEt()

                                                            yüklenenleriSıfırla("onBackPressed")

                                                            if (!notifiedAboutSwipeDown) {
                                                                notifiedAboutSwipeDown = true
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    Log.i("backdebug", "Detaylar kapalı")
                                                    if (findViewById<MyDrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                                                        Log.i("backdebug", "close drawer 2")
                                                        findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                                                    } else if (!DetayYöneticisi.detaylarAçıkBeklemesiz) {
                                                        if (mevcutSolKategoriNumarası == 0) {
                                                            Log.i("backdebug", "leave")
                                                            activity.finish()
                                                            System.exit(0)
                                                        } else {
                                                            Log.i("backdebug", "go home")
                                                            performSelectCategory(0, "backbutton")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Returns from a detail to the lists: restores the app bar and content, loads images held back
     * while the detail was open, stops detail timers, clears the focused post, drops the video
     * player and shows the ad layout again. detaylarAçıkBeklemesiz is cleared before the closing
     * animation runs with the given flags.
     */
    fun haberiTerkEt(forceTranslation: Boolean = false, ters: Boolean = false, isFast: Boolean = false) {
        findViewById<View>(R.id.app_bar).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.contentMain).visibility = View.VISIBLE

        inReferredPost = false

        İndirici.bekleyenResimleriYükle()

        DetayYöneticisi.shouldNotCenterPreview = false

        DetayFragment.cancelTimers()

        SwipeDownScrollView.dontSwipe = false

        Focus.setFocusedNew(null, "haberiTerkEt", null, null)

        Analytics.setHitTabWithBackPress(true)

        ExoFuncLib.dropPlayer()

        try {
            activity.findViewById<ConstraintLayout>(R.id.adLayout).visibility = View.VISIBLE
        } catch (e: Exception) { }

        DetayYöneticisi.detaylarAçıkBeklemesiz = false
        DetayYöneticisi.kapanışAnimasyonuOynat(this, forceTranslation, ters, isFast)

        // Interstitial ad shown after a configured number of closed articles
        geçişReklamıSayacı++

        if (geçişReklamıSayacı == 1) {
            try {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) { }
        }

        // Example with a threshold of 3: the third close shows the ad and resets the counter to 0.
        // If the ad is not loaded yet, the counter drops back to 2, so the next close tries again.
        if (geçişReklamıSayacı >= Config.kaçKereGeriTuşunaBasmadaBirReklamGösterilsin) {
            try {
                if (mInterstitialAd.isLoaded) {
                    mInterstitialAd.show()
                    geçişReklamıSayacı = 0
                } else {
                    geçişReklamıSayacı--;
                }
            } catch (e: Exception) { }
        }

    }

    /**
     * Opens BilgiEkrani for the given info entry, passing its id and title as extras, after
     * closing the start drawer.
     */
    fun performSelectMenuItem(bilgi: Bilgi) {
        findViewById<MyDrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.START)

        val intent = Intent(this, BilgiEkrani::class.java)
        intent.putExtra("id", bilgi.id)
        intent.putExtra("title", bilgi.title)
        startActivity(intent)
    }

    /**
     * Switches the lists to category i. An empty bookmarks category only shows a message and
     * changes nothing. Otherwise an open detail is closed unless the startup timer is the caller,
     * ads are set up on first use, breaking news is downloaded if enabled, and with more than one
     * category the header and pager are rebuilt.
     */
    fun performSelectCategory(i: Int, performer: String) {
        // A category chosen from the author search drawer closes that drawer and the keyboard
        // first.
        if (YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı) {
            findViewById<MyDrawerLayout>(R.id.drawer_layout)?.closeDrawer(findViewById<MyNavigationView>(R.id.nav_view_search))
            hideSoftKeyboard()
        }
        Log.e("performSelectCategory", "by $performer")


        // The search boxes are cleared unless the new category is search results, which keeps the
        // typed query.
        if (i != -1 && ThisApp.homePageUrl != "site-three.example") {
            findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout)
                    ?.findViewById<SearchEditText>(R.id.aramaEditTextView)?.setText("")
            findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat)
                    ?.findViewById<SearchEditText>(R.id.aramaEditTextView)?.setText("")
        }

        // "[]" is the stored default, so a user who never saved an article gets the explanation
        // instead of an empty list.
        if (KategoriMenüsüDüzenleyici.kategoriler.indices.contains(i) && KategoriMenüsüDüzenleyici.kategoriler[i].id == "bookmarks" && PreferenceManager.getDefaultSharedPreferences(activity).getString("bookmarksJson", "[]").equals("[]")) {
            setLog("Kaydettiğiniz bir haber bulunmamaktadır. Bir haberi kaydetmek için Paylaş butonunun yanında bulunan Kaydet butonuna basınız.")
        } else {

            if ((DetayYöneticisi.detaylarAçıkBeklemesiz || DetayYöneticisi.detaylarAçık) && performer!="main timer") {
                haberiTerkEt()
            }

            SwipeDownScrollView.setDisableSwipe(false)

            if (!initedAds) {
                initedAds = true
                reklamlarıYükle()
            }


            // The index is stored before any header or pager work, since başlığıAyarla and
            // setupViewPager read it.
            mevcutSolKategoriNumarası = i

            // The line under the tab strip shows only when tab buttons are visible and the
            // category has more than one tab; a negative index takes the else branch.
            if (!Config.invisible_tab_buttons && mevcutSolKategoriNumarası >= 0 && KategoriMenüsüDüzenleyici.kategoriler.size > 0 && KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası].sekmeler.size > 1) {
                findViewById<View>(R.id.tabButonlarıLinearLayoutAltıView).visibility = View.VISIBLE
            } else {
                try {
                    findViewById<View>(R.id.tabButonlarıLinearLayoutAltıView).visibility = View.GONE
                } catch (e:Exception) {
                }
            }

            if (Config.breaking_news) {
                SonDakikaYöneticisi.indir()
            }

            Log.i("başlat", "performSelectCategory(i: $i, performer: $performer)")

            // With one category or none, the index above is still stored but the header and pager
            // are not rebuilt.
            if (KategoriMenüsüDüzenleyici.kategoriler.size > 1) {

                Log.i("başlat", "performSelectCategory performing...")

                başlığıAyarla()

                mevcutSekmeNumarası = 0

                // Search results and author pages both use the non-swipeable pager with the
                // breaking news area hidden.
                if (mevcutSolKategoriNumarası == -1) {
                    println("mcmcmc double 1498")
                    setupViewPager(findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager))
                    findViewById<View>(R.id.sonDakikalarLayout).visibility = View.GONE
                    findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager).visibility = View.VISIBLE
                    findViewById<SwipeableViewPager>(R.id.swipeableSekmelerViewPager).visibility = View.GONE
                } else if (mevcutSolKategoriNumarası == -2) {
                    println("mcmcmc double 1504")
                    findViewById<View>(R.id.sonDakikalarLayout).visibility = View.GONE
                    setupViewPager(findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager))
                    findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager).visibility = View.VISIBLE
                    findViewById<SwipeableViewPager>(R.id.swipeableSekmelerViewPager).visibility = View.GONE
                } else {
                    val kategori = KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası]

                    Log.i("authcatdebug", "id: ${kategori.id}")
                    // The authors category hides the breaking news area; every other category
                    // shows it.
                    if (kategori.id == "authors") {
                        Log.i("authcatdebug", "HIDE")
                        findViewById<View>(R.id.sonDakikalarLayout).visibility = View.GONE
                    } else {
                        Log.i("authcatdebug", "SHOW")
                        findViewById<View>(R.id.sonDakikalarLayout).visibility = View.VISIBLE
                    }

                    // Two or more tabs use the swipeable pager with a visible tab strip unless tab
                    // buttons are configured invisible; one tab uses the non-swipeable pager with
                    // no strip.
                    if (kategori.sekmeler.size >= 2) {
                        println("mcmcmc double 1520")

                        setupViewPager(findViewById<SwipeableViewPager>(R.id.swipeableSekmelerViewPager))

                        findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager).visibility = View.GONE
                        findViewById<SwipeableViewPager>(R.id.swipeableSekmelerViewPager).visibility = View.VISIBLE
                        findViewById<HorizontalScrollView>(R.id.tabButonlarıScrollView).visibility = if (Config.invisible_tab_buttons) View.GONE else View.VISIBLE
                    } else {
                        println("mcmcmc double 1526")
                        setupViewPager(findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager))
                        findViewById<NonSwipeableViewPager>(R.id.nonSwipeableSekmelerViewPager).visibility = View.VISIBLE
                        findViewById<SwipeableViewPager>(R.id.swipeableSekmelerViewPager).visibility = View.GONE
                        findViewById<HorizontalScrollView>(R.id.tabButonlarıScrollView).visibility = View.GONE
                    }

                    Log.i("başlat", "performSelectCategory performed " + KategoriMenüsüDüzenleyici.kategoriler[mevcutSolKategoriNumarası])
                }

                findViewById<MyDrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.START)
            }
        }
    }

    /**
     * Adds a search box to each of the two menu layouts, makes the drawer scrim transparent and
     * flat, and installs MainDrawerListener. If any step throws, the whole method is retried after
     * 20 ms, and again until it succeeds.
     */
    private fun initDrawer() {
        var navViewSearch: NavigationView? = null
        val layout = findViewById<CoordinatorLayout>(R.id.app_bar)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView = findViewById<NavigationView>(R.id.nav_view)

        if (ThisApp.homePageUrl == "site-three.example") {
            navViewSearch = findViewById<NavigationView>(R.id.nav_view_search)

        }
        val linearLayout = findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout)
        val ikinciMenuLayout = findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat)
        val aramaKutusu = layoutInflater.inflate(R.layout.arama_kutusu, linearLayout, false)

        try {
            linearLayout.addView(aramaKutusu)
            setupSearchBox(aramaKutusu as ConstraintLayout)
            val aramaKutusu2 = layoutInflater.inflate(R.layout.arama_kutusu_murat, linearLayout, false)
            aramaKutusu2.setBackgroundColor(Color.parseColor("#f1f1f1"))
            setupSearchBox(aramaKutusu2 as ConstraintLayout)
            ikinciMenuLayout.addView(aramaKutusu2)

            drawerLayout.setScrimColor(resources.getColor(android.R.color.transparent))
            drawerLayout.drawerElevation = 0F

            navView.setOnClickListener { findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START) }
            // Taps on the navigation view background close the start drawer; the search view does
            // the same, though it is only found on site-three.example.
            navViewSearch?.setOnClickListener { findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START) }

            // A Ref.BooleanRef boxes the stored flag so MainDrawerListener can read and change the
            // same value after this method returns.
            val notifiedAboutMenuSwipe = Ref.BooleanRef().apply{element = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifiedAboutMenuSwipe", false)}

            drawerLayout.setDrawerListener(MainDrawerListener(this, notifiedAboutMenuSwipe, layout))

        } catch (e: Exception) {
            // Views not ready yet; retry shortly
            Log.i("trydraw", "could not")
            object : CountDownTimer(20, 20) {
                override fun onTick(p0: Long) {
                }

                override fun onFinish() {
                    initDrawer()
                }
            }.start()
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token; nothing happens when no view
     * has focus.
     */
    fun hideSoftKeyboard(delay: Boolean = false) {
        if (currentFocus != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * The typed search text, shown as the header title when search results are open.
     */
    var mevcutAramaMetni = ""

    @SuppressLint("ClickableViewAccessibility")
    fun makeMyScrollSmart(myScroll: NestedScrollView) {
    }

    /**
     * numericShortcut encodes the target. 0 expands the item. Values from 100 upward index
     * BilgiMenüsüDüzenleyici.bilgiler, so 102 opens bilgiler[2]. Lower values are categories offset by
     * one, so 1 selects category 0. Returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.numericShortcut == 0.toChar()) {
            item.expandActionView()
        } else {
            hideSoftKeyboard()

            // Shortcuts from 'd' (100) up open info pages, lower ones select categories
            if (item.numericShortcut >= 'd') {
                findViewById<MyDrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.START)

                val intent = Intent(this, BilgiEkrani::class.java)

                // numericShortcut 102 reads bilgiler[2]; a shortcut past the list's end throws
                // IndexOutOfBoundsException, which is not caught here.
                intent.putExtra("id", BilgiMenüsüDüzenleyici.bilgiler[item.numericShortcut.toInt() - 100].id)
                intent.putExtra("title", BilgiMenüsüDüzenleyici.bilgiler[item.numericShortcut.toInt() - 100].title)

                startActivity(intent)
            } else {
                // The shortcut character's code minus one gives the category index, so shortcut
                // code 3 selects category 2.
                performSelectCategory(item.numericShortcut.toInt() - 1, "onNavigationItemSelected")
            }
        }
        return true
    }
}
