package ixlenix.com.ixlenix.superhaber

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView

import com.ablanco.zoomy.Zoomy

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi

/**
 * Small helpers shared by the whole app: screen measures, the post type numbers of the API, links
 * to the site's own articles and timing logs.
 */
object SalihFuncLib {

    /**
     * The MIME type of every HTML string the app loads into a WebView.
     */
    val mimeType = "text/html"

    private val ilkZaman = SystemClock.elapsedRealtime()
    private var sonZaman = ilkZaman

    private val ekran get() = MainActivity.activity.resources.displayMetrics

    fun convertToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ekran).toInt()

    fun convertToPx(dp: Int): Int = convertToPx(dp.toFloat())

    fun convertToDp(px: Int): Float = px / ekran.density

    /**
     * Width and height of the screen in pixels, as the app's window sees it.
     */
    fun getScreenDisplay(): Size = Size(ekran.widthPixels, ekran.heightPixels)

    fun getScreenDensity(): Float = ekran.density

    /**
     * Width over height of the preview and detail images, from R.dimen.haber_resmi_en_boy_orani
     * (16:9 ≈ 1.778, the same default the gallery items have).
     */
    fun getAspectRatioFromXml(): Float {
        val değer = TypedValue()
        MainActivity.activity.resources.getValue(R.dimen.haber_resmi_en_boy_orani, değer, true)
        return değer.float
    }

    /**
     * The view's left edge in screen pixels.
     */
    fun getXLocationOnScreen(view: View): Float {
        val konum = IntArray(2)
        view.getLocationOnScreen(konum)
        return konum[0].toFloat()
    }

    /**
     * Logs the time since the first call and since the previous one, to follow the start-up.
     */
    fun logTime(label: String) {
        val şimdi = SystemClock.elapsedRealtime()
        Log.i("logTime", "$label: ${şimdi - ilkZaman} ms (+${şimdi - sonZaman} ms)")
        sonZaman = şimdi
    }

    /**
     * True while a dialog fragment of the activity is showing, since a message written into the
     * activity's own log bar would then stay hidden behind it.
     */
    fun hasOpenedDialogs(activity: Activity): Boolean {
        val fragmentler = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return false
        return fragmentler.any { it is DialogFragment && it.dialog?.isShowing == true }
    }

    /**
     * Counts the frames the animation draws and logs its frame rate when it ends, then removes
     * itself. The animation is left as it is; ViewPropertyAnimator starts it on the next frame.
     */
    fun addAnimationFPSListener(animator: ViewPropertyAnimator, tag: String) {
        var kareler = 0
        var başlangıç = 0L
        animator.setUpdateListener { animasyon ->
            if (kareler == 0) başlangıç = SystemClock.elapsedRealtime()
            kareler++
            if (animasyon.animatedFraction >= 1f) {
                val süre = SystemClock.elapsedRealtime() - başlangıç
                Log.i("fps", "$tag: $kareler kare, $süre ms" + if (süre > 0) ", ${kareler * 1000 / süre} fps" else "")
                animator.setUpdateListener(null)
            }
        }
    }

    /**
     * Tapping the zoomable image, which only reacts to two fingers, tells the user how to zoom.
     */
    fun setZoomyInfo(builder: Zoomy.Builder, imageView: ImageView) {
        builder.tapListener(ZoomyTapListener())
    }

    /**
     * The number the API uses for each post type, in post_type.id and the post_type parameter.
     * The detail layouts carry the same numbers (post_type_0/1/2/3/99/100_layout). NULL, a tab
     * without a post type, is -1.
     */
    fun haberTipindenSayı(tip: HaberTipi): Int = when (tip) {
        HaberTipi.NORMAL -> 0
        HaberTipi.GALERİ -> 1
        HaberTipi.VİDEO -> 2
        HaberTipi.YAZAR -> 3
        HaberTipi.MULTİ -> 4
        HaberTipi.YÖNLENDİRME -> 99
        HaberTipi.GAZETE -> 100
        HaberTipi.NULL -> -1
    }

    /**
     * The post type of an API number; null (no post type) gives NULL. An unknown number throws.
     */
    fun sayıdanHaberTipi(sayı: Int?): HaberTipi {
        if (sayı == null) return HaberTipi.NULL
        return HaberTipi.values().firstOrNull { haberTipindenSayı(it) == sayı }
                ?: throw IllegalArgumentException("Bilinmeyen haber tipi: $sayı")
    }

    /**
     * The post id of a link to an article of this app's own site, or null for any other link.
     * An article address on the site ends in the post id: the last part of its path is the id
     * itself or ends in "-id" (an ".html" ending is allowed), e.g. https://www.site/spor/baslik-1234.
     */
    fun yerelHaberLinkindenIdÇıkart(url: String, tag: String): String? {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return null
        if (uri.host?.removePrefix("www.") != ThisApp.homePageUrl) return null
        val sonParça = uri.lastPathSegment?.removeSuffix(".html") ?: return null
        val id = sonParça.substringAfterLast('-')
        if (id.isEmpty() || !id.all { it in '0'..'9' }) return null
        Log.i("yerelhaber", "$tag: $url -> $id")
        return id
    }

    /**
     * Downloads, in the background, every article of the site that the HTML links to, so that
     * tapping such a link opens the post at once. Relative links are read against the site, as
     * the WebView reads them.
     */
    fun haberIdleriniToplaVeİndir(html: String) {
        val idler = LinkedHashSet<String>()
        for (eşleşme in Regex("href\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE).findAll(html)) {
            var link = eşleşme.groupValues[1]
            if (link.startsWith("//")) link = "https:$link"
            else if (link.startsWith("/")) link = "https://" + ThisApp.homePageUrl + link
            yerelHaberLinkindenIdÇıkart(link, "YH1")?.let { idler.add(it) }
        }
        for (id in idler) {
            if (ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(id) == null) {
                İndirici.önizlemeCachele(id)
            }
        }
    }
}
