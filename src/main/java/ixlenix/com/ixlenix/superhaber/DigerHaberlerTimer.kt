/*
 * Countdown timer that does all of its work in onFinish. It fades in the show-all button, then
 * calls İndirici.önizlemeleriİndir with a URL that asks for five type-3 posts by the preview's
 * author. The other-news linear layout of this post's view is passed as the target for the
 * results.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

public class DigerHaberlerTimer(private val view : View, private val önizleme: Önizleme, millisInFuture: Long,
                                countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {

        // The ?. calls skip the fade when this view has no such button; alpha goes to fully opaque
        // over 500 ms.
        view.findViewById<Button>(R.id.postType3hepsiniGösterAlt)?.animate()?.alpha(1f)?.setDuration(500)

        // These lists are created empty each time the timer finishes and handed to the download
        // call, so nothing from an earlier run is reused.
        val temp: ArrayList<Önizleme> = ArrayList()

        val originalParts: ArrayList<ArrayList<Önizleme>> = ArrayList()
        val originalPartsCount: ArrayList<ArrayList<Önizleme>> = ArrayList()
        val originalPartsKeywords: ArrayList<ArrayList<Önizleme>> = ArrayList()
        val imageParts: ArrayList<ArrayList<Önizleme>> = ArrayList()
        val summaryParts : ArrayList<ArrayList<Önizleme>> = ArrayList()
        val currencyParts : ArrayList<ArrayList<Döviz>> = ArrayList()
        val authorParts : ArrayList<ArrayList<Önizleme>> = ArrayList()
        val gazettesParts : ArrayList<ArrayList<Gazete>> = ArrayList()

        // For author id 42, the URL ends in /posts?author_id=42&count=5&post_type=3.
        İndirici.önizlemeleriİndir("yazarın diğer haberleri B", temp, null, 0,
                originalParts, originalPartsCount, originalPartsKeywords, imageParts, summaryParts
                , currencyParts, authorParts, gazettesParts, null, view.findViewById<LinearLayout>(R.id.
                postType3DiğerHaberleriLinearLayout),
                ThisApp.baseUrl + "/posts?author_id=" + önizleme.yazar?.yazarId + "&count=5&post_type=3")

    }

    /**
     * Ticks do nothing, so countDownInterval only sets how often this empty method runs.
     */
    override fun onTick(millisUntilFinished: Long) {

    }
}
