/*
 * Runs the per-tick logic for one page of the detail pager, as a repeating countdown whose ticks
 * either stop the timer or act on the page's views. The stop flag is a shared Ref, so the caller
 * and the timer see the same cancellation state. A page more than one step from the current item,
 * or a false DetayYöneticisi.detaylarAçıkBeklemesiz, ends it. While the page is current, each tick
 * updates the focused scroll and web views in Focus, starts the article or comment downloads when
 * the page's guards allow, and starts short nested timers that poll until a view is ready before
 * fetching comments, author posts or a newspaper image.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayNestedScrollView
import ixlenix.com.superhaber.DetayRecyclerView
import ixlenix.com.superhaber.DetayWebView
import ixlenix.com.superhaber.PinchImageView
import kotlin.jvm.internal.Ref

/**
 * cancelled is read at the start of every tick and set when the timer stops. i is this page's
 * index in viewPager. videoYorumuİndirmeEmiriVerildi is a Ref, so once it is set, the video
 * comment fetch is not started again by any tick or timer that holds the same Ref. showSwipeInfo
 * runs only on a tick where this post newly takes the focus.
 */
class PageFocusTimer(private val cancelled: Ref.BooleanRef, private val haberTipi: HaberTipi, private val view: View, private val viewPager: DetaylarViewPager, private val i: Int, private val önizleme: Önizleme, private val videoYorumuİndirmeEmiriVerildi: Ref.BooleanRef, private val showSwipeInfo: () -> Unit, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Once the flag is set, later ticks skip all work, even if the timer keeps ticking.
        if (!cancelled.element) {
            var yorumVar = false
            // Only these three post types read the tag. It is set to 100 further down on a
            // current-page tick, so on later ticks yorumVar reports that the detail and comment
            // downloads were already handled.
            if (haberTipi == HaberTipi.NORMAL || haberTipi == HaberTipi.YAZAR || haberTipi == HaberTipi.YÖNLENDİRME) {
                val postType0WebView = view.findViewById(R.id.postType0WebView) as DetayWebView
                yorumVar = postType0WebView.tag == 100
            }
            // A page far from the current one stops for good. For example, i = 2 with current item
            // 4 gives |4 − 2| = 2. Neighbours at distance 1 keep ticking, so they can act once
            // they are swiped to.
            if (Math.abs(viewPager.currentItem - i) > 1) {
                cancel()
                cancelled.element = true
            } else {
                // When the flag in DetayYöneticisi is false, the timer stops and marks itself
                // cancelled, just as in the distance case.
                if (!DetayYöneticisi.detaylarAçıkBeklemesiz) {
                    cancel()
                    cancelled.element = true
                } else {
                    // All remaining work runs only for the current page. Neighbouring pages just
                    // keep their timer alive.
                    if (i == viewPager.currentItem) {
                        // A non-list gallery post fetches comments into its horizontal gallery
                        // placeholder layout. This happens only while Focus does not yet report
                        // this post as focused.
                        if (haberTipi == HaberTipi.GALERİ && !önizleme.list) {
                            if(!Focus.isFocusedToNew(önizleme.id)) {
                                if(!yorumVar) {
                                    // This local flag shadows the outer cancelled, so stopping the
                                    // nested timer leaves the page timer running.
                                    val cancelled = Ref.BooleanRef()
                                    cancelled.element = false
                                    // A 600,000 ms timer with 100 ms ticks, used as a one-shot.
                                    // The first tick fetches, sets its flag and cancels, so the
                                    // fetch runs once.
                                    object : CountDownTimer(1000 * 60 * 10.toLong(), 100) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            if (!cancelled.element) {
                                                val yatayGaleriFormaliteYorumlar =
                                                    view.findViewById(R.id.yatayGaleriFormaliteYorumlar) as ViewGroup
                                                İndirici.yorumlarıİndir("yorumlarıİndir D", önizleme, yatayGaleriFormaliteYorumlar, ArrayList(), null, ArrayList())
                                                cancelled.element = true
                                                cancel()
                                            }
                                        }

                                        override fun onFinish() {
                                        }
                                    }.start()
                                }
                            }
                        }

                        // webView ends up as the text web view if the page has one, otherwise the
                        // video web view, otherwise null. It is handed to Focus.setFocusedNew
                        // below.
                        var webView : DetayWebView? = null
                        // Video pages also point YorumlarGlobal.currentLinearLayout at this page's
                        // comment list.
                        if (view.findViewById<View>(R.id.postType2VideoWebView) != null) {
                            webView = view.findViewById(R.id.postType2VideoWebView) as DetayWebView
                            val detayYorumlarıLayout = view.findViewById(R.id.detayYorumlarıLayout) as ConstraintLayout
                            YorumlarGlobal.currentLinearLayout = detayYorumlarıLayout.findViewById(R.id.yorumlarLinearLayoutDetayda) as LinearLayout?
                        }
                        if (view.findViewById<View>(R.id.postType0WebView) != null) {
                            webView = view.findViewById(R.id.postType0WebView) as DetayWebView
                            // Errors while finding the comments layout are swallowed, so the rest
                            // of the tick still runs.
                            try {
                                val detayYorumlarıLayout = view.findViewById(R.id.detayYorumlarıLayout) as ConstraintLayout
                                YorumlarGlobal.currentLinearLayout = detayYorumlarıLayout.findViewById(R.id.yorumlarLinearLayoutDetayda) as LinearLayout?
                            } catch (ignored: Exception) {
                                // ignored
                            }
                        }
                        // Pages with neither scroll view set Focus.focusedToScrollView to null, so
                        // no earlier page's scroll view stays there.
                        if (view.findViewById<View>(R.id.postType0ScrollView) != null) {
                            val postType0ScrollView = view.findViewById(R.id.postType0ScrollView) as DetayNestedScrollView
                            Focus.focusedToScrollView = postType0ScrollView
                        } else if (view.findViewById<View>(R.id.postType2ScrollView) != null) {
                            val postType2ScrollView = view.findViewById(R.id.postType2ScrollView) as DetayNestedScrollView
                            Focus.focusedToScrollView = postType2ScrollView
                        } else {
                            Focus.focusedToScrollView = null
                        }
                        if (haberTipi == HaberTipi.NORMAL || haberTipi == HaberTipi.YAZAR || haberTipi == HaberTipi.YÖNLENDİRME) {
                            var istenilen: ArrayList<View> = ArrayList()
                            // When the title is empty, the share and bookmark views go into
                            // istenilen, which is passed to the detail download. Otherwise the
                            // list is passed empty.
                            if (önizleme.title == "") {
                                val istenilenArray = arrayOf<View>(view.findViewById(R.id.postType0ShareLinearLayout) as View, view.findViewById(R.id.postType0BookmarkButton) as AppCompatImageView)
                                istenilen = arrayListOf(*istenilenArray)
                            }

                            // This branch runs only when the tag is not yet 100. It starts the
                            // detail download, then polls every 100 ms until the web view is fully
                            // opaque and visible before fetching comments.
                            if (!yorumVar) {
                                İndirici.haberDetayınıİndir(önizleme.id, view.findViewById(R.id.postType0WebView) as DetayWebView, null, null, "i == viewPager.currentItem == $i", istenilen, view.findViewById(R.id.postType0LoadingIcon) as ImageView, false, önizleme, view.findViewById(R.id.postType2ContentWebView) as DetayWebView?, view.findViewById(R.id.okuma_modu_webview) as DetayWebView?)

                                val cancelled2 = Ref.BooleanRef()
                                cancelled2.element = false
                                object : CountDownTimer(1000 * 60 * 10.toLong(), 100) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        if (!cancelled2.element) {
                                            val postType0WebView = view.findViewById(R.id.postType0WebView) as DetayWebView
                                            // The check is for alpha exactly 1F, so the poll keeps
                                            // waiting through any partial fade.
                                            if(postType0WebView.getAlpha() == 1F){
                                                val postType0WebViewd = view.findViewById(R.id.postType0WebView) as DetayWebView
                                                if (postType0WebViewd.visibility == View.VISIBLE) {
                                                    val detayYorumlarıLayout = view.findViewById(R.id.detayYorumlarıLayout) as ConstraintLayout?
                                                    İndirici.yorumlarıİndir("yorumlarıİndir E", önizleme, detayYorumlarıLayout, ArrayList(), view.findViewById(R.id.postType0LoadingIcon) as ImageView?)
                                                    cancelled2.element = true
                                                    cancel()
                                                }
                                            }
                                        }
                                    }

                                    override fun onFinish() {
                                    }
                                }.start()

                                // Author posts hide the "show all" button at once. After one
                                // second it fades in over 500 ms, and up to five more posts by the
                                // same author are requested.
                                if (HaberTipi.YAZAR == önizleme.postType) {
                                    val postType3hepsiniGösterAlt = view.findViewById(R.id.postType3hepsiniGösterAlt) as Button
                                    postType3hepsiniGösterAlt.alpha = 0f
                                    // With equal duration and interval this acts as a one-second
                                    // delay. Only onFinish does work.
                                    object : CountDownTimer(1000, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            //nothing
                                        }

                                        override fun onFinish() {
                                            val postType3hepsiniGösterAlt = view.findViewById(R.id.postType3hepsiniGösterAlt) as Button?
                                            postType3hepsiniGösterAlt?.animate()?.alpha(1f)?.setDuration(500)
                                            // These empty lists are holders passed to
                                            // önizlemeleriİndir. The target layout here is
                                            // postType3DiğerHaberleriLinearLayout.
                                            val önizlemelerMiniFeed = ArrayList<Önizleme>()
                                            val önizlemelerBulten = ArrayList<ArrayList<Önizleme>>()
                                            val önizlemelerCarouselYazar = ArrayList<ArrayList<Önizleme>>()
                                            val önizlemelerCarouselYerel = ArrayList<ArrayList<Önizleme>>()
                                            val önizlemelerCarouselHaberJürisi = ArrayList<ArrayList<Önizleme>>()
                                            val önizlemelerYatayGaleriResimleri = ArrayList<ArrayList<Önizleme>>()
                                            val döviz2dLinearListesi = ArrayList<ArrayList<Döviz>>()
                                            val galeriListeleri = ArrayList<ArrayList<Önizleme>>()
                                            val gazeteListeleri = ArrayList<ArrayList<Gazete>>()
                                            val postType3DiğerHaberleriLinearLayout = view.findViewById(R.id.postType3DiğerHaberleriLinearLayout) as LinearLayout
                                            // Example: for author id 42 the URL ends in
                                            // /posts?author_id=42&count=5&post_type=3, appended to
                                            // ThisApp.baseUrl.
                                            İndirici.önizlemeleriİndir("yazarın diğer haberleri A", önizlemelerMiniFeed, null, 0, önizlemelerBulten, önizlemelerCarouselYazar, önizlemelerCarouselYerel, önizlemelerCarouselHaberJürisi, önizlemelerYatayGaleriResimleri, döviz2dLinearListesi, galeriListeleri, gazeteListeleri, null, postType3DiğerHaberleriLinearLayout, ThisApp.baseUrl + "/posts?author_id=" + önizleme.yazar?.yazarId + "&count=5&post_type=3")
                                        }
                                    }.start()
                                }
                            }

                            // This tag is set on every current-page tick of these types, whether
                            // or not the downloads ran. Later ticks then read yorumVar as true.
                            val postType0WebView = view.findViewById(R.id.postType0WebView) as DetayWebView
                            postType0WebView.tag = 100

                        } else if (haberTipi == HaberTipi.VİDEO || haberTipi == HaberTipi.MULTİ) {
                            // The shared flag is set before the timer starts, so a later tick of
                            // this page skips the fetch while the poll may still be waiting.
                            if (!yorumVar && !videoYorumuİndirmeEmiriVerildi.element) {
                                val cancelled = Ref.BooleanRef()
                                cancelled.element = false
                                videoYorumuİndirmeEmiriVerildi.element = true
                                object : CountDownTimer(1000 * 60 * 10.toLong(), 100) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        if (!cancelled.element) {
                                            // The activity's pager is looked up again on each
                                            // tick. The fetch waits until that pager has finished
                                            // sliding (translationY 0) and is fully opaque.
                                            val detaylarViewPagerNow = MainActivity.activity.findViewById(R.id.detaylarViewPager) as DetaylarViewPager
                                            if (detaylarViewPagerNow.getTranslationY() == 0f && detaylarViewPagerNow.getAlpha() == 1f) {
                                                val detayYorumlarıLayout = view.findViewById(R.id.detayYorumlarıLayout) as ConstraintLayout
                                                İndirici.yorumlarıİndir("yorumlarıİndir F", önizleme, detayYorumlarıLayout, ArrayList(), view.findViewById(R.id.postType2LoadingIcon) as ImageView?)
                                                cancelled.element = true
                                                cancel()
                                            }
                                        }
                                    }

                                    override fun onFinish() {
                                    }
                                }.start()
                            }
                        }

                        // The focus is set on every tick while this page is current; the swipe
                        // hint fades in only when the page takes the focus.
                        val odağıAlıyor = !Focus.isFocusedToNew(önizleme.id)
                        // The content web view, newspaper image and vertical list are each passed
                        // as null when the page lacks them.
                        Focus.setFocusedNew(önizleme, "CountDownTimer", webView, view.findViewById(R.id.postType2ContentWebView) as DetayWebView?, view.findViewById(R.id.postType100GazeteResmi) as PinchImageView?, view.findViewById(R.id.postType1DikeyRecyclerView) as DetayRecyclerView?)
                        if (odağıAlıyor) showSwipeInfo()

                        // Newspaper pages load the image after a 100 ms delay. A new delay timer
                        // is started on each tick that reaches this line.
                        if (view.findViewById<View>(R.id.postType100GazeteResmi) != null) {
                            object : CountDownTimer(100, 100) {
                                override fun onTick(millisUntilFinished: Long) {

                                }

                                override fun onFinish() {
                                    İndirici.resimYükle(önizleme.imgLink, view.findViewById(R.id.postType100GazeteResmi) as PinchImageView?, null, true, false, "GazetelerAdaptörü PAGE CHANGE")
                                }

                            }.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing happens when the countdown ends. millisInFuture alone bounds how long the page keeps
     * checking.
     */
    override fun onFinish() {

    }

}
