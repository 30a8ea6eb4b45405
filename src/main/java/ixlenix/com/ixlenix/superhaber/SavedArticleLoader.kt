/*
 * Loads one saved article's preview by id into a given slot. The shared lists are held in Ref
 * wrappers so that every ArticleJsonParser created here writes into the same lists. A response
 * already cached in İndirici is parsed at once. Otherwise a POST request is queued, and on success
 * it goes through ArticleResponseListener, which parses it and also caches it. Each completed
 * parse decrements downloadingBookmarkCount, and only the one that reaches zero redraws, so the
 * count is expected to match the number of pending invokes.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import kotlin.jvm.internal.Ref

class SavedArticleLoader(val previews:Ref.ObjectRef<ArrayList<Önizleme>>,val remainingServices:Ref.IntRef,val downloadingBookmarkCount: Ref.IntRef,val swipeRefresh:SwipeRefreshLayout?,val targetTab:RecyclerView?, val thinHeadlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val headlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val singleHeadlines: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val fourBoxes: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val doubleNews: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val currencies:Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>,val authors: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>, val newspapers:Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>,val tab:Int,val offset:Int,val scrollListenerAttacher: ScrollListenerAttacher): (String,Int) -> Unit
{
    override fun invoke(id: String, index: Int) {
        Log.i("bmcrash","16 id is "+id)
        val url = ThisApp.baseUrl+ "/posts/" + id
        Log.i("bmcrash","17");
                        Log.i("salih", "Kayedilenler" + " indiriliyor...")
        val cache = İndirici.getCache(id)

        // One parser is created per call, which ties this id to its slot index for both the cached
        // path and the network path.
        val parser = ArticleJsonParser(this,id, index)
        if (cache == null) {
            val jsonObjReq = BilginJsonObjectRequest(
                    Request.Method.POST, url, null,
                    ArticleResponseListener(parser,id),
                    Response.ErrorListener {
                        // A failed request only decrements the counter. No redraw or spinner stop
                        // happens on this path.
                        downloadingBookmarkCount.element--
                    })

            // Every call adds to the activity's preview queue.
            MainActivity.activity.önizlemeQueue.add(jsonObjReq)
        } else {
            // On the cached path, parsing, and possibly the final redraw, run synchronously inside
            // this call.
            parser.invoke(cache)
        }
    }


}
