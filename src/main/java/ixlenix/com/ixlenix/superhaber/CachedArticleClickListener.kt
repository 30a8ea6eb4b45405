/*
 * Before drawing, the handler sets DetayYöneticisi's shouldNotCenterPreview flag. After drawing
 * returns, it cancels DetayFragment's timers.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

/**
 * Opens the details pager at a fixed index within listener.loader.önEk.
 */
internal class CachedArticleClickListener(val listener: PreviewLoadListener,private val cachedAuthorNewsIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        DetayYöneticisi.shouldNotCenterPreview = true
        DetayYöneticisi.detaylarıÇiz(MainActivity.activity, cachedAuthorNewsIndex, listener.loader.önEk, MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager),null,true,ArrayList())
        DetayFragment.cancelTimers()}
}
