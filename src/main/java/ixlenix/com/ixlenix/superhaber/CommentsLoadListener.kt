/*
 * Handles one page of comments for a preview. It parses the response's "data" array into Yorum
 * objects and appends them to the shared önEk list. It then updates the preview layout and
 * visibility, and arms a one-shot scroll listener that requests the next page into the same list.
 * When Focus.isFocusedToNew is false for önizleme.id, the response is dropped.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import ixlenix.com.ixlenix.superhaber.Tipler.Yorum
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import com.android.volley.Response
import org.json.JSONArray
import org.json.JSONObject

class CommentsLoadListener(val önizleme: Önizleme, val önEk: ArrayList<Yorum>, val previewsLayout: ViewGroup?, val makeVisibleIfHasComments: ArrayList<View> , val loadingIcon: View?): Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (Focus.isFocusedToNew(önizleme.id)) {
            val commentsArray: JSONArray? = response?.getJSONArray("data")

            commentsArray?.let {
                YorumlarGlobal.notifyFinishedLoading()
                // Paging continues only when this page had at least one top-level entry. Replies
                // are not counted.
                var dahasıOlabilir = it.length() > 0
                for (index in 0 until it.length()) {
                    val u = it.getJSONObject(index)
                    val commentText = u.getString("comment")
                    val commenterName = u.getString("name")
                    val tarih = u.getString("created_at")
                    // getInt throws when the key is missing or not numeric, so the count becomes
                    // null instead of aborting the whole page.
                    val like: Int? = try {
                        u.getInt("like")
                    } catch (e: Exception) {null}
                    val dislike: Int? = try {
                        u.getInt("dislike")
                    } catch (e: Exception) {null}
                    val commentId = u.getString("id")
                    val userIdentifier = u.getString("id")

                    val subs = u.getJSONArray("replies")
                    val topComment = Yorum(commentText, commenterName, tarih, like, dislike, false, commentId, userIdentifier, null)
                    // A blocked top comment is left out, but its replies are still checked below
                    // and keep it as their parent.
                    if (!YorumYöneticisi.engelliMi(topComment)) {
                        önEk.add(topComment)
                    }

                    for (subIndex in 0 until subs.length()) {
                        val subM = subs.getJSONObject(subIndex)
                        val sbCommentText = subM.getString("comment")
                        val sbCommenterName = subM.getString("name")
                        val sbtarih = subM.getString("created_at")
                        val sblike: Int? = try {
                            subM.getInt("like")
                        } catch (e: Exception) { null }
                        val sbdislike: Int? = try {
                            subM.getInt("dislike")
                        } catch (e: Exception) { null }

                        val sbCommentId = subM.getString("id")
                        val sbuserIdentifier = subM.getString("id")
                        // Replies go right after their parent in önEk, flagged true and linked to
                        // topComment.
                        val alt = Yorum(sbCommentText, sbCommenterName, sbtarih, sblike, sbdislike, true, sbCommentId, sbuserIdentifier, topComment)
                        if (!YorumYöneticisi.engelliMi(alt)) {
                            önEk.add(alt)
                        }
                    }
                }
                Log.i("yorumlardebug", "indi bir şeyler")
                if(previewsLayout != null) {
                    // Fades the preview layout to full opacity over 250 ms before filling it.
                    previewsLayout.animate().alpha(1f).setDuration(250).withLayer()
                    YorumlarGlobal.applyCommentsToPreview(önEk, önizleme, previewsLayout)
                }
                // önEk also holds earlier pages, so this is true on later pages even when this
                // page was empty.
                if (önEk.size > 0) {
                    for (u in makeVisibleIfHasComments) {
                        u.visibility = View.VISIBLE
                    }
                    Log.i("dahasıOlabilir", dahasıOlabilir.toString())
                    if (dahasıOlabilir) {
                        // Listenin sonuna yaklaşılınca sonraki yorumlar indirilir
                        MainActivity.activity.findViewById<RecyclerView>(R.id.yorumlarRecyclerView).setOnScrollListener(object: RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                val lm = recyclerView.layoutManager as LinearLayoutManager
                                val lastV = lm.findLastVisibleItemPosition()
                                // Fires within the last two items. With 20 comments, reaching
                                // position 18 requests the next page.
                                if (lastV >= önEk.size - 2) {
                                    // Passing null for the layout keeps later pages from touching
                                    // the preview. Passing önEk makes the next page append to the
                                    // same list.
                                    İndirici.yorumlarıİndir("yorumlarıİndir A", önizleme, null, önEk, loadingIcon)
                                    // Removing the listener at once stops further scrolling from
                                    // sending duplicate requests before the next page arrives.
                                    MainActivity.activity.findViewById<RecyclerView>(R.id.yorumlarRecyclerView).setOnScrollListener(null)
                                }
                                super.onScrolled(recyclerView, dx, dy)
                            }
                        })
                    } else {
                        // No further page is expected, so any listener from an earlier page is
                        // cleared.
                        MainActivity.activity.findViewById<RecyclerView>(R.id.yorumlarRecyclerView).setOnScrollListener(null)
                    }
                }
            }
        }
    }

}
