/*
 * Adapter for a tab's news list. It interleaves component cells with preview cards and ends with
 * one extra cell; the components are placed by the server's locations and include headline
 * sliders, pair sliders, currency and newspaper strips, author sliders, web views, titles and
 * native ads. A cell position maps to a preview index in two steps: components placed before it
 * are subtracted, then each earlier double loop slot adds one, because a double cell shows two
 * previews. getItemCount, getItemViewType and setData each repeat this mapping, and
 * getItemViewType also leaves its preview index in templatePosition for onCreateViewHolder.
 * Binding is handed to the ÖnizlemeAdaptörü binder objects, and native ad views are assigned only
 * while the list is not scrolling.
 */
package ixlenix.com.ixlenix.superhaber

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.DünyaWebviewHandler
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.YazarAramaAdaptörü
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.CustomRendering
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.Dövizler
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.FourBox
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.Gazeteler
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.ListWebView
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.Manşetler
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.NativeStyles
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.TekliHaberÖnizlemesi
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.TekliManşet
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.YazarHaberi
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.Yazarlar
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.İkililer

import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each nested list holds the data of one component kind and is passed whole to that kind's binder
 * along with the cell position. components gives each component cell's list location, type and
 * params, and sekme is passed on to the single-preview binder.
 */
class ÖnizlemeAdaptörü( var önizlemeler:  ArrayList<Önizleme> ,
                              var inceManşetler:  ArrayList <ArrayList<Önizleme>> ,
                              var manşetler:  ArrayList <ArrayList<Önizleme>> ,
                              var tekliManşetler: ArrayList  <ArrayList<Önizleme>>,
                              var fourBoxes: ArrayList  <ArrayList<Önizleme>>,
                              var ikiliHaberler:  ArrayList <ArrayList<Önizleme>> ,
                              var dövizler:  ArrayList <ArrayList<Döviz>> ,
                              var yazarlar: ArrayList <ArrayList<Önizleme>> ,
                              var gazeteler:  ArrayList <ArrayList<Gazete>>,
                               val context : Context,
                              var recyclerView: RecyclerView,
                              var sekme: Int,
                              var components: ArrayList<ListComponent> ) : RecyclerView.Adapter<ÖnizlemeAdaptörü.ÖnizlemeViewHolder>() {
    /**
     * Read once when the adapter is built; getAspect returns this same value.
     */
    private val aspect = SalihFuncLib.getAspectRatioFromXml()
    /**
     * isScrolling and adAssignmentQueue defer native ad assignment. While the list scrolls,
     * assignAdWhileNotScrolling queues the view and ad pair. onEndedScrolling then applies the
     * queued pairs in arrival order and empties the queue.
     */
    var isScrolling = false
    var adAssignmentQueue: ArrayList<AdAssignment> = ArrayList()
    var loadedNativeStyleItemTypes: ArrayList<Int> = ArrayList()
    class AdAssignment(val nativeContentAdView:NativeContentAdView,val nativeContentAd:NativeContentAd)

fun getAspect(): Float {
return aspect
}

    fun onStartedScrolling(){
        isScrolling = true
    }
    fun onEndedScrolling(){
        isScrolling = false
        adAssignmentQueue.forEach {
            Log.i("esayn","id1")
            it.nativeContentAdView.setNativeAd(it.nativeContentAd)
        }
        adAssignmentQueue.clear()

    }

    /**
     * Drops the scrolling flag without applying the queue, so pairs already queued wait for the
     * next onEndedScrolling.
     */
    fun onClearedScrollListener(){
        isScrolling = false
    }

    fun assignAdWhileNotScrolling(nativeContentAdView:NativeContentAdView,nativeContentAd:NativeContentAd){

        if(!isScrolling){
            Log.i("esayn","id2")
            nativeContentAdView.setNativeAd(nativeContentAd)
        }else{
            adAssignmentQueue.add(AdAssignment(nativeContentAdView,nativeContentAd))
        }
    }
    /**
     * The count that getItemCount returned last.
     */
    var currentNumberOfCells = 0
    /**
     * Cells are counted as follows: the previews, minus one for each loop entry below index size -
     * 1 that Config.çiftliMi marks double, plus one for each component whose location is at most
     * the running count, plus the last cell. Example: 10 previews with one such double give 9.
     * Components at 0 and 4 raise it to 11, and the last cell makes 12. Components are checked in
     * list order, and one placed beyond the running count is not counted.
     */
    override fun getItemCount(): Int {
        Log.i("postdebug","B")
        var itemCount = önizlemeler.size
        önizlemeler.size.let {
            Config.getLoopUntilIncludingDoublePosts(it).forEachIndexed{ index: Int, item: Int ->
                if(index < önizlemeler.size - 1)
                    if(Config.çiftliMi(item))
                        itemCount--
            }
        }

        components.forEach{
            val location = it.location
            if(location <= itemCount)
                itemCount++
        }
        itemCount++  // One extra cell at the end of the list.
        currentNumberOfCells = itemCount
        Log.i("returning","itemCount = " + itemCount)
        return itemCount
    }
    /**
     * Redraws every cell and opens the two-second window in which headline cells rebind. It then
     * scrolls to the cell that holds the first preview of the last page of previews.
     */
    fun verileriGüncelle(){
        enableForceRefresh()
        super.notifyDataSetChanged()
        // Index of the first preview of that page. Example: 30 previews at 10 per page give 20. A
        // list shorter than one page clamps to 0.
        val startT = Math.max(0, önizlemeler.size - Config.sayfaBaşınaHaberSayısı)
        Log.i("startT", startT.toString())
        // As a cell: the slot holding that preview (a double slot holds two), moved past the
        // components placed before it. Example: components at 0 and 1 and preview 10 give cell 12.
        val startCell = Config.getComponentLocations(components, "verileriGüncelle").sorted()
            .fold(Config.getLoopUntilIncludingDoublePosts(startT + 1).size - 1) { cell, location -> if (location < cell) cell + 1 else cell }
        val scrollToStartTask = {
            recyclerView.scrollToPosition(startCell)
        }
        // The scroll is posted to the list's message queue rather than run inside the data change
        // call.
        recyclerView.post(Runnable(scrollToStartTask))
        Log.i("postdebug","A")
    }
    /**
     * Sets forceRefreshComponents and starts a CountDownTimer whose single 2000 ms interval leaves
     * onTick with nothing to do. onFinish clears the flag two seconds later.
     */
    private fun enableForceRefresh() {
        forceRefreshComponents = true
        object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                forceRefreshComponents = false
            }
        }.start()

    }

    /**
     * While true, headline cells (types 1 and 7) rebind even when their slider already has an
     * adapter.
     */
    var forceRefreshComponents = false

    // Component cells get fixed view types (native styles 200 + position, author header 507),
    // the last cell is 100, author posts and single previews of the author design (3) 6, and
    // news previews 1000 + their loop template.
    override fun getItemViewType(position: Int): Int {
        // Component checks run in this order, so a position listed under several component kinds
        // takes the first match. Only positions that no component claims reach the last-cell test
        // and the preview mapping below.
        if(Config.getManşetLocations(components).contains(position))
            return 1

        if(Config.getTümİkililerLocations(components).contains(position))
            return 2

        if(Config.getDövizLocations(components).contains(position))
            return 3

        if(Config.getAuthorsLocations(components).contains(position))
            return 5

        if(Config.getİnceManşetLocations(components).contains(position))
            return 7

        if(Config.getGazetelerLocations(components).contains(position))
            return 8


        // Each native-style cell gets a type of its own, so a holder of that type is reused only
        // at that position.
        if(Config.getNativeStylesLocations(components).contains(position))
            return 200 + position

        if(Config.getAuthorHeaderLocation(components).contains(position))
            return 507

        if(Config.getCustomRenderingLocations(components).contains(position))
            return 4

        if(Config.getWebviewLocations(components).contains(position))
            return 9

        if(Config.getTekliManşetLocations(components).contains(position))
            return 10

        if(Config.getLocationsOf("title",components).contains(position))
            return 11

        if(Config.getFourBoxLocations(components).contains(position))
            return 12

        // itemCount calls getItemCount again, so this matches the extra cell after all previews
        // and components.
        val nativePlaceholderAt = position == itemCount - 1
        if(nativePlaceholderAt)
            return 100

        // The position minus the components placed before it gives the preview slot. Example:
        // components at 0 and 3 turn position 5 into slot 3.
        val normalPostIndex = Config.getComponentLocations(components,"getItemViewType A").run {
            var rPos = position
            forEach{
                if(it < position)
                    rPos--
            }
            rPos
        }

        // Each double slot before this one holds two previews, as in setData. Example: slot 3
        // with one earlier double gives preview 4.
        val önizlemeIndex = normalPostIndex + Config.getLoopUntil(normalPostIndex).count { Config.çiftliMi(it) }

        // Left for onCreateViewHolder, which reads it when it creates type 1000 holders on one
        // host. It lives in the companion object, so every adapter instance shares it.
        templatePosition = önizlemeIndex
        return when(önizlemeler[önizlemeIndex].postType) {

            // Author posts always take the author card type 6.
            HaberTipi.YAZAR -> {
                6
            }
            else -> {
            val loopAt = Config.getLoopTypeAt(normalPostIndex,false)
                // A single preview of the author design is bound as an author post (setData), so
                // it takes the author card's type instead of sharing 1000 + loop with news layouts.
                if (önizlemeler[önizlemeIndex].postTypeÖnizlemeTipi == 3 && !Config.çiftliMi(loopAt)) 6 else 1000 + loopAt
            }
        }

    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ÖnizlemeViewHolder {

        // List web view cell, set up by DünyaWebviewHandler. Its touch listener returns false, so
        // touches are not consumed and the WebView handles them itself.
        if(viewType == 9) {
            val webView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_webview_layout, parent, false)
                    .apply{
                        val hücreWebView = findViewById<WebView>(R.id.listWebView)
                        DünyaWebviewHandler.setupWebView(hücreWebView,true)
                        findViewById<WebView>(R.id.listWebView).setOnTouchListener(View.OnTouchListener { _, _ -> false })
                    }
            return ÖnizlemeViewHolder(webView,viewType)
        }
        // Headline sliders of types 1 and 7 share one layout: a horizontal list that
        // PagerSnapHelper snaps one page at a time.
        if(viewType == 1 || viewType == 7){
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mansetler_layout, parent, false).apply {
                        // Cleared first, so the slider carries only the scroll listeners added
                        // below.
                        findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                            .clearOnScrollListeners()
                        if (Config.manşetteÜstÜsteBinenResimler) {
                            findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                        // Redraw so the overlapping images follow the scroll
                                        this@apply.invalidate()
                                    }
                                })
                        }
                        PagerSnapHelper().apply {
                            attachToRecyclerView(
                                findViewById(R.id.manşetlerRecyclerView)
                            )
                        }
                        findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                            .layoutManager = LinearLayoutManager(this@ÖnizlemeAdaptörü.context, LinearLayoutManager.HORIZONTAL, false)
                        findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    // Keep the outer list from taking the gesture while the slider moves
                                    this@apply.parent?.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE)
                                }
                            })

                        Log.i("manşet", "Veri atandı")
                        findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                            .setOnTouchListener(View.OnTouchListener { _, _ -> false })
                        // setOnTouchListener replaces the pager's earlier listener, so the pager
                        // follows the slider of the most recently created headline holder.
                        MainActivity.activity.currentViewPager?.setOnTouchListener(View.OnTouchListener { _, _ ->
                            // The pager consumes touches while the slider is still scrolling
                            this@apply.findViewById<RecyclerViewInsideViewPager>(R.id.manşetlerRecyclerView)
                                .scrollState != RecyclerView.SCROLL_STATE_IDLE
                        })
                    }

            return ÖnizlemeViewHolder(view,viewType)
        }
        if(viewType == 2){
            var view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ikili_haberler, parent, false).apply {
                        // With cut_slider_news, a negative padding shifts the row 20 px to the
                        // left and no snap helper is attached, so the row scrolls freely instead
                        // of page by page.
                        if(Config.cut_slider_news)
                            setPadding(-20,0,0,0)
                        findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView).layoutManager =
                            LinearLayoutManager(this@ÖnizlemeAdaptörü.context, LinearLayoutManager.HORIZONTAL, false)
                        findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView)
                            .clearOnScrollListeners()
                        findViewById<RecyclerViewInsideViewPager>(R.id.ikiliHaberlerRecyclerView)
                            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    this@apply.parent?.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE)
                                }
                            })
                        if(!Config.cut_slider_news)
                            PagerSnapHelper().apply {
                                attachToRecyclerView(
                                    findViewById(R.id.ikiliHaberlerRecyclerView)
                                )
                            }
                    }
            return ÖnizlemeViewHolder(view,viewType)
        }
        // Currency and newspaper strips need only a horizontal layout manager here; their content
        // is filled at bind time.
        if(viewType == 3){
            var view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dovizler_layout, parent, false).apply {
                        findViewById<RecyclerViewInsideViewPager>(R.id.dövizlerRecyclerView).layoutManager =
                            LinearLayoutManager(this@ÖnizlemeAdaptörü.context, LinearLayoutManager.HORIZONTAL, false)
                    }


            return ÖnizlemeViewHolder(view,viewType)
        }


        if(viewType == 8){
            var view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.gazeteler_layout, parent, false).apply {
                        findViewById<RecyclerViewInsideViewPager>(R.id.gazetelerRecyclerView).layoutManager =
                            LinearLayoutManager(this@ÖnizlemeAdaptörü.context, LinearLayoutManager.HORIZONTAL, false)
                    }

            return ÖnizlemeViewHolder(view,viewType)
        }

        // Single headline, title and four-box cells are inflated as they are; all their setup
        // happens in setData.
        if(viewType == 10){
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.tekli_manset_layout, parent, false)

            return ÖnizlemeViewHolder(view,viewType)
        }


        if(viewType == 11){
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.title_component_layout, parent, false)

            return ÖnizlemeViewHolder(view,viewType)
        }

        if(viewType == 12){
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.four_box_layout, parent, false)

            return ÖnizlemeViewHolder(view,viewType)
        }
        // Authors slider, snapped per page. setData replaces its layout manager with a horizontal
        // or vertical one, based on the component's params.
        if(viewType == 5){
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.yazar_haberleri, parent, false).apply {
                        findViewById<RecyclerViewInsideViewPager>(R.id.yazarHaberleriRecyclerView)
                            .clearOnScrollListeners()
                        findViewById<RecyclerViewInsideViewPager>(R.id.yazarHaberleriRecyclerView)
                            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    this@apply.parent?.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE)
                                }
                            })

                        PagerSnapHelper().apply {
                            attachToRecyclerView(
                                findViewById(R.id.yazarHaberleriRecyclerView)
                            )
                        }
                    }

            return ÖnizlemeViewHolder(view,viewType)
        }

        // Native ad card. Its top spacing is applied as padding, and the ad view is told which
        // child views show the image, advertiser, logo, body and headline.
        if(viewType == 4){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.reklam_layout_card,parent,false).apply{

                    forceMarginTopToView(this,Config.list_spacing,true)
                    (findViewById<View>(
                        R.id.reklamViewCard) as NativeContentAdView).apply {
                        this.imageView = findViewById<ImageView>(R.id.reklamResmiCard)
                        this.advertiserView = findViewById<CustomFontTextView>(R.id.reklamVerenCard)
                        this.logoView = findViewById<ImageView>(R.id.reklamVerenResmiCard)
                        this.bodyView = findViewById<CustomFontTextView>(R.id.reklamÖzetiCard)
                        this.headlineView = findViewById<CustomFontTextView>(R.id.reklamBaşlığıCard)
                    }

                }
            return ÖnizlemeViewHolder(view,viewType)
        }

        if(viewType == -1){
            val emptyView = View(MainActivity.activity)
            return ÖnizlemeViewHolder(emptyView,viewType)
        }
        // Base preview template. On one host it becomes the author card, in two cases: when the
        // list was opened from author posts, or when the preview at templatePosition (left by the
        // getItemViewType call that chose this type) has design 3. Both cases set
        // yazarYönlendirmeYazısıMı.
        if(viewType == 1000) {

            if(ThisApp.homePageUrl == "gazeteoku.com" && ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı){
                yazarYönlendirmeYazısıMı = true
                if(ThisApp.homePageUrl == "gazeteoku.com"){
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.yazar_haberi_card_gazeteoku, parent, false)
                    forceMarginTopToView(view, Config.list_spacing)
                    return ÖnizlemeViewHolder(view, viewType)
                }else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.haber_onizlemesi_0, parent, false)
                    forceMarginTopToView(view, Config.list_spacing)
                    return ÖnizlemeViewHolder(view, viewType)
                }

            }else if(ThisApp.homePageUrl == "gazeteoku.com" && önizlemeler.get(templatePosition).postTypeÖnizlemeTipi == 3) {
                yazarYönlendirmeYazısıMı = true
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.yazar_haberi_card_gazeteoku, parent, false)
                return ÖnizlemeViewHolder(view, viewType)
            }else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.haber_onizlemesi_0, parent, false)
                forceMarginTopToView(view, Config.list_spacing)
                return ÖnizlemeViewHolder(view, viewType)
            }
        }
       // Templates 1001 and 1002 get list_spacing on top at creation. Templates 1003 to 1007 get
       // none here, and their spacing is applied in setData.
       if(viewType == 1001){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_1,parent,false)
           forceMarginTopToView(view,Config.list_spacing)
           return ÖnizlemeViewHolder(view,viewType)
       }else
        if(viewType == 1002){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_2,parent,false)
            forceMarginTopToView(view,Config.list_spacing)
            return ÖnizlemeViewHolder(view,viewType)
        }else
            if(viewType == 1003){
                val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_3,parent,false)
            return ÖnizlemeViewHolder(view,viewType)
        }else
                if(viewType == 1004){
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_4,parent,false)
                    return ÖnizlemeViewHolder(view,viewType)
                }else
                    if(viewType == 1005){
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_5,parent,false)
                        return ÖnizlemeViewHolder(view,viewType)
                    }else
                        if(viewType == 1006){
                            val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_6,parent,false)
                            return ÖnizlemeViewHolder(view,viewType)
                        }else
                            if(viewType == 1007){
                                val view = LayoutInflater.from(parent.context).inflate(R.layout.haber_onizlemesi_7,parent,false)
                                return ÖnizlemeViewHolder(view,viewType)
                            }else
            if(viewType == 6){
                val view = if(ThisApp.homePageUrl == "gazeteoku.com"){
                    LayoutInflater.from(parent.context).inflate(R.layout.yazar_haberi_card_gazeteoku,parent,false)
                }else {
                    LayoutInflater.from(parent.context).inflate(R.layout.yazar_haberi_card, parent, false)
                }
                return ÖnizlemeViewHolder(view,viewType)
            }else
            if(viewType == 507 && ThisApp.homePageUrl != "gazeteoku.com"){

                yazarınHaberleriMiAçık=  true
                val view = LayoutInflater.from(parent.context).inflate(R.layout.post_type_3_header,parent,false)
                var yazarHaberleriAçıldı = true
                if(önizlemeler.size > 0){
                // İlk gönderi bir yazar haberi mi.
                    yazarHaberleriAçıldı = önizlemeler.first().postType == HaberTipi.YAZAR
                }
                val imageLayoutParams = view.findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.yazarImagePT0).layoutParams as ConstraintLayout.LayoutParams
                if(yazarHaberleriAçıldı) {
                         imageLayoutParams.setMargins(imageLayoutParams.leftMargin, imageLayoutParams.topMargin, imageLayoutParams.rightMargin, SalihFuncLib.convertToPx(12f))
                     }else{
                    imageLayoutParams.setMargins(imageLayoutParams.leftMargin,imageLayoutParams.topMargin,imageLayoutParams.rightMargin, SalihFuncLib.convertToPx(0f))
                }
                view.findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.yazarImagePT0).layoutParams = imageLayoutParams

                return ÖnizlemeViewHolder(view,viewType)
            }else{
                // Every other type ends up here: native-style cells (200 + position), the last
                // cell (100), type 507 on the excluded host and templates from 1008 up. Each gets
                // the native styles layout with a new PublisherAdView added to publisherAdFrame.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.native_styles_ad,parent,false)
                val adView   = PublisherAdView(MainActivity.activity)
                view.findViewById<FrameLayout>(R.id.publisherAdFrame).addView(adView)
                return ÖnizlemeViewHolder(view,viewType)
            }




    }

    override fun onBindViewHolder(holder: ÖnizlemeViewHolder, position: Int) {
        holder.setData(position)
    }

     /**
      * Keeps the view type it was created for, because setData branches on it.
      */
     inner class ÖnizlemeViewHolder(itemView: View, var viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        var animating = false

        fun setData(iInput: Int){
        Log.i("iInput","is "+iInput)
            // Same mapping as getItemViewType: components before iInput are subtracted, then each
            // double slot before the result adds one, because a double cell binds two previews.
            // Example: components at 0 and 2 with iInput 6 give slot 4. One double in
            // Config.getLoopUntil(4) then makes preview 5.
            val position = Config.getComponentLocations(components,"ÖnizlemeViewHolder").run {
                var rPos = iInput
                forEach{
                    if(it < iInput)
                        rPos--
                }
                rPos
            }


            var normalPostIndex = position

            // getLoopUntil is evaluated once with the slot value, so the increments below do not
            // change which entries are counted.
            Config.getLoopUntil(normalPostIndex).forEachIndexed{ index: Int, item: Int ->
                if(Config.çiftliMi(item))
                    normalPostIndex ++
            }
            // Web view cells take their top margin from the component's margin_top param and do
            // not use the preview index.
            if (viewType == 9){
                setMarginTopToView(itemView, components, iInput)
                ListWebView.bind(
                    itemView,
                    iInput,
                    components
                )
                return
            }
            // Preview templates: the type minus 1000 is the loop template. A double template shows
            // previews normalPostIndex and normalPostIndex + 1 side by side.
            if(1000 <= viewType && viewType <= 1050){
                if(Config.çiftliMi(viewType - 1000)){
                    val firstItemView:View = itemView.findViewById(R.id.çiftinSolTeki)
                    TekliHaberÖnizlemesi.bind(firstItemView,normalPostIndex,components,önizlemeler,recyclerView,sekme,position,iInput)
                    // When the list ends on the left half of a double slot, the right half is set
                    // to INVISIBLE. Unlike GONE, this keeps its space in the layout.
                    if(normalPostIndex + 1< önizlemeler.size){
                        itemView.findViewById<View>(R.id.çiftinSağTeki).also{
                            TekliHaberÖnizlemesi.bind(it,normalPostIndex + 1,components,önizlemeler,recyclerView,sekme,position,iInput)
                        }.visibility = View.VISIBLE
                    }else{
                        itemView.findViewById<View>(R.id.çiftinSağTeki).visibility = View.INVISIBLE
                    }
                    forceMarginTopToView(itemView,Config.list_spacing)
                }
                else {
                    // Previews with design 3 are drawn as author cards, and the flag set when such
                    // a holder was created is cleared.
                    if (önizlemeler[normalPostIndex].postTypeÖnizlemeTipi == 3) {
                        YazarHaberi.bind(
                            itemView,
                            normalPostIndex,
                            components,
                            önizlemeler,
                            recyclerView
                        )
                        yazarYönlendirmeYazısıMı = false
                    } else {

                        // Only the first cell sits flush at the top, and only when it uses
                        // template 1001; every other single preview gets list_spacing.
                        if(iInput == 0 && viewType == 1000)
                            forceMarginTopToView(itemView,Config.list_spacing)
                        else if(iInput == 0 && viewType == 1001)
                            forceMarginTopToView(itemView,0)
                        else
                            forceMarginTopToView(itemView,Config.list_spacing)

                        // If the single-preview binder throws on this card, the card is bound as
                        // an author card instead.
                        try {
                            TekliHaberÖnizlemesi.bind(
                                itemView,
                                normalPostIndex,
                                components,
                                önizlemeler,
                                recyclerView,
                                sekme,
                                position,
                            iInput
                            )
                        } catch (e: Exception) {
                            YazarHaberi.bind(itemView, normalPostIndex, components, önizlemeler, recyclerView)
                        }

                    }
                }

            }
            else if (viewType == 1) {
                if (ThisApp.homePageUrl ==  "newsportal.example"){
                    Manşetler.bind(itemView,viewType,iInput,components,inceManşetler,manşetler,this@ÖnizlemeAdaptörü)
                    }else {
                        // Off that host, headline cells rebind only inside the two-second
                        // force-refresh window, or when new (a cell first shown later, further
                        // down). Otherwise a recycled holder keeps what it already shows.
                        if (forceRefreshComponents || itemView.findViewById<RecyclerView>(R.id.manşetlerRecyclerView).adapter == null)
                        Manşetler.bind(itemView,viewType,iInput,components,inceManşetler,manşetler,this@ÖnizlemeAdaptörü)
                    }
                }
            else if (viewType == 7) {
                if (ThisApp.homePageUrl ==  "newsportal.example"){
                    Manşetler.bind(itemView,viewType,iInput,components,inceManşetler,manşetler,this@ÖnizlemeAdaptörü)
                }else{
                    if (forceRefreshComponents || itemView.findViewById<RecyclerView>(R.id.manşetlerRecyclerView).adapter == null)
                        Manşetler.bind(itemView,viewType,iInput,components,inceManşetler,manşetler,this@ÖnizlemeAdaptörü)
                }
            }
            else if (viewType == 2) {
                // Pair, currency and newspaper rows rebind on every bind, unlike headline cells.
                İkililer.bind(itemView,iInput,components,ikiliHaberler)
            }else if (viewType == 3) {
                Dövizler.bind(itemView,iInput,components,dövizler)
            }else if (viewType == 8) {
                Gazeteler.bind(itemView,iInput,components,gazeteler)
            }else if (viewType == 5) {
                // The authors slider runs vertically when its component's params contain
                // "vertical", as in "vertical|margin_top=8", and horizontally otherwise. A new
                // layout manager is set on each bind.
                for (component in components) {
                    if (component.location == iInput) {
                        val isVertical = component.params.contains("vertical")
                        itemView.findViewById<RecyclerViewInsideViewPager>(R.id.yazarHaberleriRecyclerView).apply {
                            layoutManager = LinearLayoutManager(this@ÖnizlemeAdaptörü.context, if (isVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
                        }
                        break
                    }
                }
                Yazarlar.bind(itemView,iInput,components,yazarlar)

            } else if (viewType == 6) {

                // Author cards use the same preview index that the template cells compute.
                YazarHaberi.bind(itemView, normalPostIndex, components, önizlemeler, recyclerView)
            } else if (viewType == 10) {
                TekliManşet.bind(itemView,iInput,components,tekliManşetler)
            } else if (viewType == 12) {
                FourBox.bind(itemView,iInput,components,fourBoxes)
            } else if (viewType == 11) {

                // The heading text is the component's id; a tap only logs it.
                for (component in components) {
                    if (component.location == iInput) {
                        itemView.setOnClickListener(View.OnClickListener {
                            Log.i("titleClick", component.id.toString())
                        })
                        itemView.findViewById<CustomFontTextView>(R.id.titleTextView).apply {
                            text = component.id
                        }
                        break
                    }
                }
                // The title gets 32 (converted to px) above it, and that amount minus list_spacing
                // below it, floored at 0. A following cell with a list_spacing top margin then
                // makes the gap under the title match the gap above. Example: with 84 px and a
                // list_spacing of 24, the bottom margin is 60.
                val targetMargin = SalihFuncLib.convertToPx(32.0f)
                val lParams: ConstraintLayout.LayoutParams = itemView.findViewById<CustomFontTextView>(R.id.titleTextView).layoutParams as ConstraintLayout.LayoutParams
                lParams.topMargin = targetMargin
                lParams.bottomMargin = Math.max(0,targetMargin - Config.list_spacing)
                itemView.findViewById<CustomFontTextView>(R.id.titleTextView).apply {
                    layoutParams = lParams
                }
            } else if (viewType == 4) {
                CustomRendering.bind(itemView,iInput,this@ÖnizlemeAdaptörü,components)
            }
            else if (viewType == 507) {
                // The header shows MainActivity.activity.mevcutYazar. When the list was opened
                // from author search, it shows the filtered author at
                // YazarAramaAdaptörü.seçilenYazarIndeks instead. A null current author or an
                // out-of-range index throws; the catch swallows it and leaves the header as
                // inflated.
                try {
                    if(!YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı) {
                        val yazar = MainActivity.activity.mevcutYazar!!
                        val yazarResmi = yazar.yazarResmi
                        İndirici.resimYükle(
                            yazarResmi,
                            itemView.findViewById<CircleImageView>(R.id.yazarImagePT0),
                            R.color.beyaz,
                            false,
                            false,"D1"
                        )
                        itemView.findViewById<CustomFontTextView>(R.id.yazarTextPT0).apply{
                            text = yazar.yazarAdı
                            // Hosts whose name contains "spor" get a fixed color for the author
                            // name.
                            if(ThisApp.homePageUrl.contains("spor")){
                                itemView.findViewById<CustomFontTextView>(R.id.yazarTextPT0).setTextColor(Color.parseColor("#7cbd30"))
                            }
                        }

                    }  else{
                        val yazarResmi = KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![YazarAramaAdaptörü.seçilenYazarIndeks].yazarResmi
                        İndirici.resimYükle(
                            yazarResmi,
                            itemView.findViewById<CircleImageView>(R.id.yazarImagePT0),
                            R.color.beyaz,
                            false,
                            false,"D1"
                        )
                        itemView.findViewById<CustomFontTextView>(R.id.yazarTextPT0).apply{
                            text = KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![YazarAramaAdaptörü.seçilenYazarIndeks].yazarAdı
                            if(ThisApp.homePageUrl.contains("spor")){
                                itemView.findViewById<CustomFontTextView>(R.id.yazarTextPT0).setTextColor(Color.parseColor("#7cbd30"))
                            }
                        }

                    }
                }catch(e: Exception){

                }
            }else{
                        // Native-style and other remaining cells are made visible first, because
                        // an earlier failed bind may have hidden this recycled holder. A bind that
                        // fails hides the cell again.
                        try {
                            itemView.visibility = View.VISIBLE
                            NativeStyles.bind(itemView,viewType,iInput,components,this@ÖnizlemeAdaptörü)
                        }catch(e:Exception){
                            itemView.visibility = View.GONE
                        }
            }
        }
    }

    companion object {
        var isRefreshRan = false
        var templatePosition = 0
        /**
         * Set when an author page header holder is created.
         */
        var yazarınHaberleriMiAçık = false
        var yazarYönlendirmeYazısıMı = false

        /**
         * Sets a bottom padding or margin and returns the value applied. The padding route zeroes
         * the other three paddings. Otherwise the layout params are tried as ConstraintLayout,
         * RecyclerView and then LinearLayout params, and the first cast that works also has its
         * left, top and right margins set to 0. When none matches, it logs and returns 0.
         */
        fun forceMarginBottomToView(targetView: View, marginBottom: Int, usePaddingInstead: Boolean = false): Int{
            if(usePaddingInstead) {
                targetView.setPadding(0, 0, 0, marginBottom)
                return marginBottom
            }
            try {
                (targetView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, marginBottom)
                return marginBottom
            } catch (e: Exception) {
                try {
                    (targetView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, marginBottom)
                    return marginBottom
                } catch (e: Exception) {
                    try {
                        (targetView.layoutParams as LinearLayout.LayoutParams).setMargins(
                            0,
                            0,
                            0,
                            marginBottom
                        )
                        return marginBottom
                    } catch (e: Exception) {
                        Log.e("casterror", "at fun forceMarginTopToView" )
                    }
                }
            }
            return 0
        }
        /**
         * Works like forceMarginBottomToView for the top edge, with one difference: for
         * RecyclerView params on one host, a fixed 10 is applied in place of marginTop.
         */
        fun forceMarginTopToView(targetView: View,marginTop: Int,usePaddingInstead: Boolean = false):Int{
            if(usePaddingInstead) {
                targetView.setPadding(0, marginTop, 0, 0)
                return marginTop
            }
            try {
            (targetView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0,marginTop,0,0)
        return marginTop
        }
        catch (e:Exception){
            try {
                val reducedMarginTop = if(ThisApp.homePageUrl == "newsportal.example") 10 else marginTop
                (targetView.layoutParams as RecyclerView.LayoutParams).setMargins(0,reducedMarginTop,0,0)
                return marginTop
            }
            catch (e:Exception){
                try {

                    (targetView.layoutParams as LinearLayout.LayoutParams).setMargins(0,marginTop,0,0)
                    return marginTop
                }
                catch (e:Exception){
                    Log.e("casterror","at fun forceMarginTopToView")
                }
            }
        }
        return 0
        }

        /**
         * Uses the first margin_top entry in the params of the component at iInput. The text after
         * its last "=" is parsed as a float and converted to px; for example
         * "vertical|margin_top=16" applies 16 converted. A return from inside the inline forEach
         * ends the search. Without a matching component or entry, list_spacing is applied and
         * returned. An entry that does not parse as a number throws.
         */
        fun setMarginTopToView(targetView:View,components:ArrayList<ListComponent>,iInput: Int,usePaddingInstead: Boolean = false): Int
        {
            components.forEach{
                if(it.location == iInput) {
                    Log.i("topppp",iInput.toString() + ": " + it.params)
                    val params = it.params.split("|")
                        params.forEach { p ->
                            if(p.contains("margin_top")){
                                val value = p.split("=").last().toFloat()
                                val px = SalihFuncLib.convertToPx(value)
                                return forceMarginTopToView(targetView,px,usePaddingInstead)
                            }

                        }

                }
            }
            forceMarginTopToView(targetView,Config.list_spacing,usePaddingInstead)
            return Config.list_spacing
        }
    }

}
