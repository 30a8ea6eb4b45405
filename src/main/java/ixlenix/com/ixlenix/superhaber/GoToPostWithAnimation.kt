package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.ViewGroup
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Opens a post linked from inside a post in place of page i, as F5Spesifik.yönlendirmeOlarakAç does
 * for a link: the page's content fades out, the post replaces page i in a copy of the list and the
 * details are drawn again at i, where the new page fades in (justTappedPostInPost). The page view
 * is read when called, after it has been inflated.
 */
class GoToPostWithAnimation(private val viewProvider: () -> View?, private val i: Int) : (Önizleme) -> Unit {
    override fun invoke(ulaşılanÖnizleme: Önizleme) {
        (viewProvider() as ViewGroup?)?.let {
            for (child in 0 until it.childCount) it.getChildAt(child).animate().alpha(0f).setDuration(200)
        }
        val önizlemeler = DetayYöneticisi.mevcutDetayÖnizlemeleri.clone() as ArrayList<Önizleme>
        önizlemeler[i] = ulaşılanÖnizleme
        DetayYöneticisi.mevcutDetayÖnizlemeleri = önizlemeler
        DetayFragment.justTappedPostInPost = true
        DetayYöneticisi.detaylarıÇiz(MainActivity.activity, i, önizlemeler, null,
                DetayYöneticisi.mevcutDetayıAçanRecyclerView, false, DetayYöneticisi.mevcutDetayÇizenSekmeComponentleri)
    }
}
