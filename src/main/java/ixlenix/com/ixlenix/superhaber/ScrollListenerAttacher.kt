/*
 * Installs a scroll listener on the target tab that drives paging and tells the adapter when
 * scrolling starts and stops. The Ref lists are read through element only when a page load fires,
 * so İndirici.önizlemeleriİndir receives the lists current at that moment. Each install replaces
 * any earlier listener. The listener removes itself before requesting a page, so each install
 * starts at most one page load. A later call to invoke, such as the one ArticleJsonParser makes
 * after a redraw, enables paging again.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import kotlin.jvm.internal.Ref

class ScrollListenerAttacher(val targetTab: RecyclerView?, val catIndex: Int, val prefix: ArrayList<Önizleme>, val tab: Int, val thinHeadlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val headlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val singleHeadlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val fourBoxes: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val doubleNews: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val currencies: Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>, val authors: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val newspapers: Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>) : (Boolean) -> Unit {

    /**
     * Passing true turns off paging but keeps the scroll-state callbacks.
     */
    override fun invoke(yazarlarSekmesiMi: Boolean) {
        Log.i("scrolllistendebug","assigned")
        targetTab?.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // On the authors tab paging is off and only the scroll-state changes below are
                // forwarded.
                if (!yazarlarSekmesiMi) {
                    val düzenYöneticisi = recyclerView.layoutManager as LinearLayoutManager
                    val pastVisiblesItems: Int
                    pastVisiblesItems = düzenYöneticisi.findLastVisibleItemPosition()

                    Log.i("pagechangedebugif", "incoming load more.")
                    // near the end of the list: detach and load the next page
                    if ((recyclerView.adapter as ÖnizlemeAdaptörü).currentNumberOfCells - 4 <= pastVisiblesItems) {
                        // The listener detaches first so that further onScrolled events cannot
                        // start duplicate loads while this page is still downloading.
                        targetTab.setOnScrollListener(null)
                        Log.i("pagechangedebug", "incoming load more.")
                        // the authors category is not loaded further here
                        if (!KategoriMenüsüDüzenleyici.kategoriler.indices.contains(catIndex) || KategoriMenüsüDüzenleyici.kategoriler[catIndex].id != "authors")
                            İndirici.önizlemeleriİndir("load more @ scroll listener.",prefix,recyclerView,tab,thinHeadlines.element,headlines.element,singleHeadlines.element,fourBoxes.element,doubleNews.element,currencies.element,authors.element,newspapers.element,null)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Both branches cast the adapter to ÖnizlemeAdaptörü. Other scroll states pass
                    // through without a callback.
                    RecyclerView.SCROLL_STATE_IDLE -> (targetTab.adapter as ÖnizlemeAdaptörü).onEndedScrolling()
                    RecyclerView.SCROLL_STATE_DRAGGING -> (targetTab.adapter as ÖnizlemeAdaptörü).onStartedScrolling()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }


        })
    }
}
