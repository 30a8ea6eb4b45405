/*
 * Opens, fills and closes the full-screen pager of post details. detaylarıBaşlat installs an
 * adapter with a single page; detaylarıÇiz replaces it with one DetayFragment per preview, stores
 * the previews, starting index and source list in the companion's shared fields and posts the
 * opening runnable; detaySayfalarıEkle appends pages when the preview list grows. While the pager
 * is open, a page-change listener adds an image parallax and scrolls the source list so the shown
 * post sits in view. açılışAnimasyonuOynat grows the pager out of the tapped list cell or fades it
 * in, and kapanışAnimasyonuOynat slides it off and restores the header.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.DrawerLayout
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.CustomViewPager
import ixlenix.com.superhaber.SwipeDownScrollView

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.abs

class DetayYöneticisi {
    companion object {

        /**
         * Set by detaylarıÇiz to the list the pager was opened from; null when it was opened
         * without one.
         */
        var mevcutDetayıAçanRecyclerView: RecyclerView? = null
        /**
         * While true, onPageSelected leaves the source list where it is.
         */
        var shouldNotCenterPreview = false
        /**
         * Gate for the parallax in onPageScrolled and for the final list scroll in onPageSelected;
         * both do nothing while it is false.
         */
        var detaylarAçık = false
        /**
         * Set to true at the very start of detaylarıÇiz, before the opening runnable has run.
         */
        var detaylarAçıkBeklemesiz = false
        var yukarıDoğruAçılışAnimasyonuOynuyorMu = false
        var mevcutDetayıÇizenSekmeninComponentleri = ArrayList<ListComponent>()
        /**
         * Starts at 2 and is overwritten by each notifyTapWithQuality call.
         */
        var currentlyTappedImageQualityLevel = 2
        /**
         * Animation lengths in milliseconds; the fast one is used when kapanışAnimasyonuOynat gets
         * isFast.
         */
        var transAnimDuration = 400L
        var transAnimDurationFast = 250L
        /**
         * Replaced by both detaylarıÇiz and detaySayfalarıEkle, so it always holds the list last
         * handed to either.
         */
        var mevcutDetayÖnizlemeleri = ArrayList<Önizleme>()
        var mevcutDetayÇizenSekmeComponentleri = ArrayList<ListComponent>()
        /**
         * Index the pager was opened at, or -1 before any opening; onPageSelected compares against
         * it.
         */
        var belirliHedef = -1

        /**
         * Records the quality level for the tapped image and starts a TapQualityTimer with both
         * arguments 300.
         */
        fun notifyTapWithQuality(quality: Int) {
            Log.i("imgdown","notified tap with quality " + quality)
            currentlyTappedImageQualityLevel = quality
            val timer = TapQualityTimer(300, 300)
            timer.start()

        }

        /**
         * Adds only the missing pages: with 10 fragments in the adapter and 15 previews, 5
         * fragments are added, named from adapter.count upward ("10" to "14"); with no more
         * previews than fragments nothing is added, but notifyDataSetChanged still runs.
         */
        fun detaySayfalarıEkle(önizlemeler: ArrayList<Önizleme>) {
            Log.i("detaydebug","detay sayfaları ekleniyor " + önizlemeler.size + " element ile.")
            val viewPager = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
            val adapter = viewPager.adapter as MainActivity.Adapter
            val eskiİsimler = adapter.count

            mevcutDetayÖnizlemeleri = önizlemeler

            val eklenecekSeçmeliMiktar = önizlemeler.size - adapter.fragments.size

            for (i in 0 until eklenecekSeçmeliMiktar) {
                val yeniİsim = eskiİsimler + i
                val fragment = DetayFragment.newInstance((yeniİsim).toString())
                if (!fragment.isAdded) {
                    adapter.addFragment(fragment, (yeniİsim).toString())
                }
            }

            adapter.notifyDataSetChanged()
        }

        /**
         * Installs a fresh one-page adapter and removes the page-change listener, so the parallax
         * and list-sync listener from a previous detaylarıÇiz no longer fires.
         */
        fun detaylarıBaşlat() {
            val fragmentManager: FragmentManager = MainActivity.activity.supportFragmentManager
            val adapter = MainActivity.Adapter(fragmentManager)
            val fragment = DetayFragment.newInstance(0.toString())
            if (!fragment.isAdded) {
                adapter.addFragment(fragment, (0).toString())
            }
            val viewPager = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
            viewPager.adapter = adapter
            MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setOnPageChangeListener(null)
        }

        /**
         * Rebuilds the pager for a new preview list; önizlemeler must hold başlangıçİndeksiİle, or
         * the lookup for videoMu throws after the first shared fields are already set.
         */
        fun detaylarıÇiz(mainActivity: MainActivity, başlangıçİndeksiİle: Int, önizlemeler: ArrayList<Önizleme>, çağıranView: View?, recyclerView: RecyclerView?, animasyonlu:Boolean = true,çizenSekmeComponentleri: ArrayList<ListComponent>) {
            // Scrolling to 99999 reaches the bottom of the swipe scroll view, since the scroll is
            // clamped to its range, and translationY is reset from the slide of a previous close.
            MainActivity.activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).scrollTo(0, 99999)
            MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationY = 0f
            mevcutDetayıÇizenSekmeninComponentleri = çizenSekmeComponentleri
            detaylarAçıkBeklemesiz = true

            val videoMu = önizlemeler[başlangıçİndeksiİle].postType == HaberTipi.VİDEO

            mevcutDetayÖnizlemeleri = önizlemeler
            belirliHedef = başlangıçİndeksiİle
            mevcutDetayıAçanRecyclerView = recyclerView
            mevcutDetayÇizenSekmeComponentleri = çizenSekmeComponentleri

            val fragmentManager = mainActivity.supportFragmentManager
            val adapter = MainActivity.Adapter(fragmentManager)

            // One page per preview named by its index, so a pager position is also the index into
            // önizlemeler, which onPageSelected relies on.
            for (i in 0 until önizlemeler.size) {
                val fragment = DetayFragment.newInstance(i.toString())
                if (!fragment.isAdded) {
                    adapter.addFragment(fragment, (i).toString())
                }
            }

            val viewPager = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
            // Stored before the adapter is set, so the pager can start on the tapped post.
            viewPager.startPage = başlangıçİndeksiİle

            // If setting the adapter throws, DetailOpenFallback is posted on a new Handler with
            // the same adapter and flags to open it on a later pass.
            try {
                viewPager.adapter = adapter
                viewPager.post(DetailOpenRunnable(animasyonlu,mainActivity,çağıranView,videoMu))
            }
            catch (e: Exception) {
                Handler().post(DetailOpenFallback(viewPager,adapter,animasyonlu,mainActivity,çağıranView,videoMu))
            }

            val timer = PlaceholderCountDownTimer(20, 20)
            timer.start()

            // The listener is only installed when this config flag is on; without it, paging
            // neither shifts images nor moves the source list.
            if (Config.haberDetayındaÜstÜsteBinenResimler){
                viewPager.setOnPageChangeListener(object : CustomViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {

                    }

                    // Parallax: each laid-out page with a postType0Resmi image is shifted by half
                    // the screen width times the page's share off screen. With a 1080 px screen
                    // and a page whose left edge is at 540, normalizeVeri is 0.5 and the image
                    // moves to -270; at -540 it moves to +270; at 0 it is reset.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        if (detaylarAçık) {
                            val children = viewPager.childCount
                            for (j in 0 until children) {
                                val pageView = viewPager.getChildAt(j)
                                val currentPageView = pageView.findViewById<ImageView>(R.id.postType0Resmi)
                                if (currentPageView != null) {
                                    val display = MainActivity.activity.windowManager.defaultDisplay
                                    val size = Point()
                                    display.getSize(size)
                                    val screenWidth = size.x.toFloat()
                                    val pageLocationArray = intArrayOf(0, 0)
                                    pageView.getLocationOnScreen(pageLocationArray)

                                    val aktifEkranDisindakiAlanMiktarı = java.lang.Float.valueOf(pageLocationArray.first().toFloat())
                                    val normalizeVeri = Math.abs(aktifEkranDisindakiAlanMiktarı / screenWidth)
                                    val paddingAmount = screenWidth / 2

                                    if (aktifEkranDisindakiAlanMiktarı > 0) {
                                        Log.e("paddingleft", "işlem0 -(1-" + normalizeVeri + ")*" + paddingAmount)
                                        currentPageView.translationX = -(normalizeVeri * paddingAmount).toInt().toFloat()
                                    } else if (aktifEkranDisindakiAlanMiktarı < 0) {
                                        Log.e("paddingleft", "işlem1 " + normalizeVeri + "*" + paddingAmount)
                                        currentPageView.translationX = (normalizeVeri * paddingAmount).toInt().toFloat()
                                    } else {
                                        currentPageView.translationX = 0f
                                    }
                                }
                            }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        viewPager.post(object : Runnable {
                            override fun run() {

                                // Runs only with a known source list and a pager settled fully
                                // open (translationY at most 10 and alpha at least 0.9), so the
                                // list is not scrolled during open or close animations.
                                if (recyclerView != null && MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationY <= 10f && MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).alpha >= 0.9f) {
                                    // Leaving the post the pager opened on clears
                                    // shouldAutoPlayVideo.
                                    if (belirliHedef != position) {
                                        MainActivity.activity.shouldAutoPlayVideo = ""
                                    }

                                    try {
                                        // The ad layout is hidden for a gallery post whose list
                                        // flag is false and shown otherwise; any exception here is
                                        // ignored and the ad visibility stays as it was.
                                        if (önizlemeler[position].postType == HaberTipi.GALERİ && önizlemeler[position].list == false) {
                                            MainActivity.activity.findViewById<ConstraintLayout>(R.id.adLayout).visibility = View.GONE
                                        } else {
                                            MainActivity.activity.findViewById<ConstraintLayout>(R.id.adLayout).visibility = View.VISIBLE
                                        }
                                    } catch (e: Exception) {
                                    }

                                    val children = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).childCount
                                    for (j in 0 until children) {
                                        val child = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).getChildAt(j)
                                        try {
                                            val ekrandakiPozisyon = IntArray(2)
                                            child.getLocationOnScreen(ekrandakiPozisyon)
                                            val ekrandakiSolKenar = ekrandakiPozisyon.first()

                                            val wm = MainActivity.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                            val display = wm.defaultDisplay
                                            val genişlik = display.width

                                            if (ekrandakiSolKenar >= 20 && ekrandakiSolKenar + child.width >= genişlik + 20) {

                                            }
                                        } catch (e: Exception) {
                                        }
                                    }

                                    // The way the post is brought into view depends on which list
                                    // the pager came from, matched by the list's view id.
                                    if (!shouldNotCenterPreview) {

                                        // Two-column list: with cut_slider_news the post is
                                        // scrolled in, offset by half the width left beside the
                                        // first child minus 8 dp; otherwise two posts share a row,
                                        // so position 5 scrolls to row 2.
                                        if (recyclerView.id == com.ixlenix.medyaradar.R.id.ikiliHaberlerRecyclerView) {
                                            if (Config.cut_slider_news) {
                                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                                layoutManager.scrollToPositionWithOffset(position, (recyclerView.width - recyclerView.getChildAt(0).width) / 2 - SalihFuncLib.convertToPx(8f))
                                            } else {
                                                recyclerView.scrollToPosition(position / 2)
                                            }
                                        }
                                        else if(recyclerView.id == com.ixlenix.medyaradar.R.id.manşetlerRecyclerView){
                                            // The headline list is scrolled 25 full rounds of the
                                            // preview list further: with 10 previews, page 3 goes
                                            // to adapter position 253.
                                            recyclerView.scrollToPosition(position + önizlemeler.size * 25)

                                        }
                                        else if (recyclerView.id == com.ixlenix.medyaradar.R.id.gazetelerRecyclerView) {
                                            // Newspapers list: centred using the first child's
                                            // width when one is laid out, else offset by a third
                                            // of the screen width.
                                            if (recyclerView.childCount > 0) {
                                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                                layoutManager.scrollToPositionWithOffset(position, (SalihFuncLib.getScreenDisplay().width - recyclerView.getChildAt(0).width) / 2)
                                            } else {
                                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                                layoutManager.scrollToPositionWithOffset(position, SalihFuncLib.getScreenDisplay().width / 3)
                                            }

                                        }
                                        else {
                                            // Other lists: turns the page index into an adapter
                                            // position by skipping component slots. With
                                            // components at 0 and 3 and position 2, slot 0 is
                                            // skipped, posts sit at 1 and 2, slot 3 is skipped,
                                            // and haberYeri ends at 4.
                                            var haberYeri = 0

                                            // Bileşen konumlarını atlayarak haberin listedeki yerini bul
                                            var j = 0
                                            while (true) {
                                                if (Config.getComponentLocations(mevcutDetayıÇizenSekmeninComponentleri,"mevcutDetayıÇizenSekmeninComponentleri").contains(haberYeri)) {
                                                    haberYeri++
                                                    continue
                                                }
                                                if (j == position) {
                                                    break
                                                }
                                                haberYeri++
                                                j++
                                            }

                                            // Then one is taken off haberYeri for each index in
                                            // Config.getLoopUntilIncludingDoublePosts(position)
                                            // for which Config.çiftliMi is true.
                                            for (i in Config.getLoopUntilIncludingDoublePosts(position)) {
                                                if (Config.çiftliMi(i)) {
                                                    haberYeri--
                                                }
                                            }

                                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                            val firstDisplayingItem = layoutManager.findFirstVisibleItemPosition()

                                            // centerOffset is half of the spare height around the matching
                                            // child, so that offset centres it vertically. It
                                            // stays 0 if that item is not laid out right now.
                                            var centerOffset = 0
                                            // If several children matched, the last one's height
                                            // would win; if none is laid out, the offset stays 0.
                                            for (jj in 0 until recyclerView.childCount) {
                                                val listChild = recyclerView.getChildAt(jj)

                                                if(recyclerView.getChildAdapterPosition(listChild) == haberYeri){
                                                    centerOffset = (recyclerView.height - listChild.height) / 2
                                                }
                                            }

                                            // When the page index equals the first visible adapter
                                            // position, the offset is negated.
                                            if (position == firstDisplayingItem){
                                                centerOffset = -centerOffset
                                            }

                                            // The scroll is done only while detaylarAçık is true,
                                            // even though the offset was computed before checking
                                            // it.
                                            if (detaylarAçık) {
                                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                                layoutManager.scrollToPositionWithOffset(haberYeri,centerOffset)
                                            }
                                        }
                                    }
                                }
                            }
                        })
                    }

                })
            }
        }

        /**
         * Returns false, so kapanışAnimasyonuOynat always takes the sliding branch and
         * açılışAnimasyonuOynat fades only when karartmalıInput is true.
         */
        private fun preferAlpha(): Boolean {
            return false
        }

        /**
         * Closing slides the pager by its own height, up when ters is true and down otherwise,
         * fading the white backdrop (and its bar when the bar is not in details) over the fast or
         * normal duration.
         */
        fun kapanışAnimasyonuOynat(mainActivity: MainActivity, forceTranslation: Boolean, ters: Boolean, isFast: Boolean) {

            MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit = 0

            if (preferAlpha() && !forceTranslation) {
                val view = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
                SalihFuncLib.addAnimationFPSListener(view.animate().alpha(0f).setDuration(if (isFast)  transAnimDurationFast else transAnimDuration),"detaylarSwipeScrollViewInvisible")
                MainActivity.activity.findViewById<ImageView>(R.id.whiteDetayBgView).setAlpha(0f)
                if (!ThisApp.bar_in_details){
                    MainActivity.activity.findViewById<View>(R.id.whiteDetayBgViewBar).setAlpha(MainActivity.activity.findViewById<ImageView>(R.id.whiteDetayBgView).getAlpha())
                }
            } else {
                val theY = if (ters)
                    -MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).height.toFloat()
                else
                    MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).height.toFloat()
                val babanınViewPageri = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
                val animator = babanınViewPageri.animate().translationY(theY)
                SalihFuncLib.addAnimationFPSListener(animator.setDuration(if (isFast)  transAnimDurationFast else transAnimDuration),"detaylarSwipeScrollViewInvisible")
                MainActivity.activity.findViewById<ImageView>(R.id.whiteDetayBgView).animate()?.alpha(0.0f)?.setDuration(if (isFast)  transAnimDurationFast else transAnimDuration)
                if (!ThisApp.bar_in_details){
                    MainActivity.activity.findViewById<View>(R.id.whiteDetayBgViewBar).animate()?.alpha(0.0f)?.setDuration(if (isFast)  transAnimDurationFast else transAnimDuration)
                }
            }

            // With the bar inside details, the list header is restored: category text, search,
            // logo and category icon fade in over 340 ms while the back text and share button fade
            // out.
            if (ThisApp.bar_in_details){
                MainActivity.activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).alpha = 0f


                // The timer starts from the share of the pager already moved: 0 when it is still
                // at rest, 0.5 when dragged half its height; 340 matches the header fades.
                DrawerProgressTimer(MainActivity.activity.findViewById<DrawerLayout>(com.ixlenix.medyaradar.R.id.drawer_layout), abs(MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationY) / MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).height,340,17).start()

                MainActivity.activity.findViewById<CustomFontTextView>(R.id.başlıkKategoriYazısı).animate().alpha(1f).setDuration(340)
                MainActivity.activity.findViewById<ImageView>(R.id.başlıkBüyüteç).animate().alpha(1f).setDuration(340)
                MainActivity.activity.findViewById<ImageView>(R.id.başlıkLogosuImageView).animate().alpha(1f).setDuration(340)

                if (ThisApp.homePageUrl == "gazeteoku.com") {
                    MainActivity.activity.findViewById<ImageView>(R.id.yazar_arama_ikon).visibility = View.VISIBLE
                }

                MainActivity.activity.findViewById<ImageView>(R.id.başlıkCatIcon).animate().alpha(1f).setDuration(340)
                MainActivity.activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).visibility = View.INVISIBLE
                // After the back text fades, a visible logo hides the author picture, agency, name
                // and reading-mode icon; otherwise, for one particular home page, the author
                // picture and name are shown.
                MainActivity.activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).animate().alpha(0f).setDuration(340).withEndAction {
                    if (MainActivity.activity.findViewById<ImageView>(R.id.başlıkLogosuImageView).visibility == View.VISIBLE) {
                        MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.INVISIBLE
                        MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = View.GONE
                        MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.INVISIBLE
                        MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.INVISIBLE
                    }
                    else if (ThisApp.homePageUrl == "gazeteoku.com") {
                        MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.VISIBLE
                        MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.VISIBLE
                    }
                }

                MainActivity.activity.findViewById<ImageView>(R.id.barPaylaş).animate().alpha(0f).setDuration(340)
                MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.INVISIBLE
            }
        }

        /**
         * Opens the pager either by fading it in or by growing it from the tapped cell; every path
         * ends in showDetails.
         */
        internal fun açılışAnimasyonuOynat(mainActivity: MainActivity, çağıranView: View?, karartmalıInput: Boolean, animasyonsuz:Boolean = false) {
            MainActivity.activity.findViewById<ImageView>(R.id.yazar_arama_ikon).visibility = View.GONE
            // Replaces the stored value with the current uptime minus that value.
            MainActivity.activity.detayEmirZamanı = SystemClock.uptimeMillis() - MainActivity.activity.detayEmirZamanı

            mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit = 0

            // Fade path: alpha goes from 0 to 1 over transAnimDuration unless animasyonsuz, then
            // details are shown at once.
            val karartmalı = karartmalıInput || preferAlpha()
            MainActivity.activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).visibility = View.VISIBLE

            if (karartmalı) {
                if (!animasyonsuz) {
                    val view = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
                    view.setAlpha(0f)
                    SalihFuncLib.addAnimationFPSListener(
                            mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).animate().alpha(1f).setDuration(transAnimDuration),
                            "offscreenfix")
                }

                MainActivity.activity.showDetails()
            } else {
                // Grow path: callerHeightOnScreen is the tapped view's window Y minus the app
                // bar's window Y, or the pager height when there is no tapped view.
                val otomatikGörselAlanıAyarlama = CallerAspectCheck(çağıranView)
                val callerHeightOnScreen = if (çağıranView == null) {
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).height
                } else {
                    val viewLocation = IntArray(2)
                    çağıranView.getLocationInWindow(viewLocation)
                    val viewYLocInScreen = viewLocation[viewLocation.size - 1]
                    val recyclerViewLocation = IntArray(2)
                    mainActivity.currentViewPager!!.getLocationOnScreen(recyclerViewLocation)
                    val appBarLocation = IntArray(2)
                    mainActivity.findViewById<AppBarLayout>(com.ixlenix.medyaradar.R.id.appBarLayout).getLocationInWindow(appBarLocation)
                    var viewYLocInRecycler = viewYLocInScreen - appBarLocation[appBarLocation.size - 1]
                    // With the bar in details, the app bar height scaled to the cell is also
                    // subtracted: a 540 px cell in a 1080 px pager gives 0.5, so a 112 px app bar
                    // takes off 56 when the aspect check passes.
                    if (ThisApp.bar_in_details) {
                        val theX = çağıranView.width.toFloat() / MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).width.toFloat()
                        val theRatioX = if (otomatikGörselAlanıAyarlama.invoke()) {
                            theX
                        } else {
                            // When the aspect check fails, the width ratio is also scaled by the
                            // XML aspect ratio over the cell's own width-to-height ratio.
                            theX * (SalihFuncLib.getAspectRatioFromXml() / (çağıranView.width.toFloat() / çağıranView.height.toFloat()))
                        }
                        viewYLocInRecycler -= (MainActivity.activity.findViewById<AppBarLayout>(R.id.appBarLayout).height.toFloat() * theRatioX).toInt()
                    }

                    viewYLocInRecycler
                }

                // A cell within 1 px of the app bar's top is not grown from; the pager fades in as
                // in the fade path.
                if (Math.abs(callerHeightOnScreen) <= 1){
                    if (!animasyonsuz) {
                        val view = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
                        view.setAlpha(0f)
                        SalihFuncLib.addAnimationFPSListener(
                                mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).animate().alpha(1f).setDuration(transAnimDuration),
                                "offscreenfix")
                    }

                    MainActivity.activity.showDetails()
                } else if (animasyonsuz){
                    MainActivity.activity.showDetails()
                } else {
                    val viewPager = mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
                    viewPager.alpha = 1f

                    val scale: Float = if (çağıranView != null) {
                        val theTrueWidth = çağıranView.width.toFloat()
                        val theTrueXPosition = SalihFuncLib.getXLocationOnScreen(çağıranView)

                        val theTrueHeight = çağıranView.height.toFloat()

                        val theEventualWidthReference = SalihFuncLib.getScreenDisplay().width.toFloat()
                        val theEventualHeight = theEventualWidthReference * SalihFuncLib.getAspectRatioFromXml()
                        val theAspectRatio = SalihFuncLib.getAspectRatioFromXml()
                        val theTrueAspectRatio = theTrueWidth / theTrueHeight
                        Log.i("diibag","$theTrueWidth, $theTrueXPosition, $theTrueHeight, $theAspectRatio, $theTrueAspectRatio")

                        // Scale is the cell width over screen width, times the XML aspect over the
                        // cell's aspect unless the aspect check passes: a 360 px cell on a 1080 px
                        // screen gives one third.
                        val theEventualSizeReduction: Float = theTrueWidth / theEventualWidthReference * (theAspectRatio / (if(otomatikGörselAlanıAyarlama.invoke()) theAspectRatio else theTrueAspectRatio))

                        // Moves the pager so its centre meets the cell's centre: a 360 px cell at
                        // x 100 on a 1080 px screen gives 100 - 360 = -260, and the centre at 540
                        // - 260 = 280 equals 100 + 180.
                        val theXAxisLocationTransformer = theTrueXPosition - ((theEventualWidthReference - theTrueWidth) / 2f)

                        mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationX = theXAxisLocationTransformer
                        theEventualSizeReduction
                    } else {
                        1f
                    }

                    Log.i("diibag2","$scale, $callerHeightOnScreen")

                    // With pivotY at 0 the scaled pager's top edge stays at translationY, so it
                    // lines up with the cell's top; pivotX is half the app bar width so scaling
                    // keeps the centre computed above.
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).translationY = callerHeightOnScreen.toFloat()
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPivotX(MainActivity.activity.findViewById<View>(R.id.app_bar).width * 0.5f)
                    println("mcmcmc pivot X " + MainActivity.activity.findViewById<View>(R.id.app_bar).width * 0.5f)
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setScaleX(scale)
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPivotY(0f)
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setScaleY(scale)



                    MainActivity.activity.showDetails()

                    // Posted on the pager's queue, so DetailOpenedRunnable runs after this method
                    // and showDetails return.
                    mainActivity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).post(DetailOpenedRunnable(mainActivity))
                }
            }
        }

    }
}
