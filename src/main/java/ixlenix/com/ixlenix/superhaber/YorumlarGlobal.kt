package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.Yorum
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * The comments of the open post. The first few are shown in its page (currentLinearLayout), all of
 * them in the full comments panel (yorumlarRecyclerView); both read the one list that
 * CommentsLoadListener fills and pages.
 */
object YorumlarGlobal {

    var currentLinearLayout: LinearLayout? = null

    private var yorumlar = ArrayList<Yorum>()
    private var önizleme: Önizleme? = null

    // While a page of comments is being loaded the panel shows a loading row at its end.
    var yükleniyor = false

    private const val sayfadakiYorumSayısı = 3

    private fun panel(): RecyclerView {
        return MainActivity.activity.findViewById<RecyclerView>(R.id.yorumlarRecyclerView)
    }

    private fun panelinAdaptörünüKur() {
        val panel = panel()
        if (panel.layoutManager == null) {
            panel.layoutManager = LinearLayoutManager(MainActivity.activity)
        }
        panel.adapter = YorumlarAdaptörü(yorumlar)
    }

    // Posted, since paging starts loading from inside the panel's scroll callback.
    private fun paneliYenile() {
        val panel = panel()
        panel.post { panel.adapter?.notifyDataSetChanged() }
    }

    fun notifyStartedLoading() {
        yükleniyor = true
        paneliYenile()
    }

    fun notifyFinishedLoading() {
        yükleniyor = false
        paneliYenile()
    }

    /**
     * The first page of a post's comments has arrived: they become the current comments, the
     * first few are written into the post's page and the panel shows them all.
     */
    fun applyCommentsToPreview(yorumlar: ArrayList<Yorum>, önizleme: Önizleme, previewsLayout: ViewGroup) {
        this.yorumlar = yorumlar
        this.önizleme = önizleme

        // The swipe gallery's container only starts the loading: its comments are shown in the
        // panel, reached from the gallery's menu.
        val hedef = if (previewsLayout.id == R.id.yatayGaleriFormaliteYorumlar) {
            null
        } else {
            previewsLayout.findViewById<LinearLayout>(R.id.yorumlarLinearLayoutDetayda) ?: currentLinearLayout
        }
        if (hedef != null) {
            hedef.removeAllViews()
            for (yorum in yorumlar.take(sayfadakiYorumSayısı)) {
                val satır = LayoutInflater.from(MainActivity.activity).inflate(R.layout.yorum_layout, hedef, false)
                yorumuBağla(satır, yorum)
                hedef.addView(satır)
            }
        }
        // "Tüm yorumları göster" under them opens the panel.
        previewsLayout.findViewById<View>(R.id.tümYorumlarıGösterTextView)?.setOnClickListener(YorumlarClickListener)

        panelinAdaptörünüKur()
    }

    /**
     * Opens the comments panel. If the open post's comments are not the current ones yet, they are
     * loaded into it.
     */
    fun show() {
        val odaktaki = Focus.focusedNew
        if (odaktaki != null && önizleme?.id != odaktaki.id) {
            önizleme = odaktaki
            yorumlar = ArrayList()
            panelinAdaptörünüKur()
            İndirici.yorumlarıİndir("YorumlarGlobal.show", odaktaki, null, yorumlar, null)
        } else if (panel().adapter == null) {
            panelinAdaptörünüKur()
        }

        val panel = panel()
        panel.visibility = View.VISIBLE
        panel.alpha = 0f
        panel.animate().alpha(1f).setDuration(250)
    }

    fun hideIfNotHidden(): Boolean {
        val panel = panel()
        if (panel.visibility == View.VISIBLE) {
            panel.animate().alpha(0f).setDuration(250).withEndAction {
                panel.visibility = View.GONE
            }
            return true
        }
        return false
    }

    /**
     * Fills a yorum_layout row. Replies are indented. Like, dislike, reply and report are shown
     * only where the site's settings allow them.
     */
    fun yorumuBağla(view: View, yorum: Yorum) {
        view.setPadding(SalihFuncLib.convertToPx(if (yorum.cevap) 36 else 12), view.paddingTop, view.paddingRight, view.paddingBottom)
        view.visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.yorumİsimTextView).text = yorum.isim
        view.findViewById<TextView>(R.id.yorumTarihTextView).text = yorum.tarih
        view.findViewById<TextView>(R.id.yorumMetniTextView).text = yorum.yorum

        val beğen = view.findViewById<TextView>(R.id.yorumBeğenTextView)
        if (Config.like_comment) {
            val beğendi = Hafıza.beğenilenYorumlar.contains(yorum.yorumTanımlayıcı)
            beğen.visibility = View.VISIBLE
            beğen.text = (if (beğendi) "Beğendin" else "Beğen") + (if (yorum.like != null) " (${yorum.like})" else "")
            beğen.setTextColor(if (beğendi) Color.BLACK else Color.GRAY)
            beğen.setOnClickListener {
                // A second tap takes the like back.
                İndirici.yorumuBeğen(yorum.yorumTanımlayıcı, beğendi)
                Hafıza.beğeniyiKaydet(yorum.yorumTanımlayıcı, beğendi)
                yorum.like = yorum.like?.plus(if (beğendi) -1 else 1)
                yorumuBağla(view, yorum)
            }
        } else {
            beğen.visibility = View.GONE
        }

        val beğenme = view.findViewById<TextView>(R.id.yorumBeğenmeTextView)
        if (Config.dislike_comment) {
            val beğenmedi = Hafıza.beğenilmeyenYorumlar.contains(yorum.yorumTanımlayıcı)
            beğenme.visibility = View.VISIBLE
            beğenme.text = (if (beğenmedi) "Beğenmedin" else "Beğenme") + (if (yorum.dislike != null) " (${yorum.dislike})" else "")
            beğenme.setTextColor(if (beğenmedi) Color.BLACK else Color.GRAY)
            beğenme.setOnClickListener {
                İndirici.yorumuBeğen(yorum.yorumTanımlayıcı, beğenmedi, true)
                Hafıza.beğeniyiKaydet(yorum.yorumTanımlayıcı, beğenmedi, true)
                yorum.dislike = yorum.dislike?.plus(if (beğenmedi) -1 else 1)
                yorumuBağla(view, yorum)
            }
        } else {
            beğenme.visibility = View.GONE
        }

        val cevapla = view.findViewById<TextView>(R.id.yorumCevaplaTextView)
        val haber = önizleme
        if (Config.answer_comment && haber != null) {
            cevapla.visibility = View.VISIBLE
            cevapla.setOnClickListener {
                // Replies have one level: a reply to a reply answers its comment.
                YorumYöneticisi.yorumDiyaloğunuGöster(haber.id, (yorum.üstYorum ?: yorum).yorumTanımlayıcı)
            }
        } else {
            cevapla.visibility = View.GONE
        }

        val şikayet = view.findViewById<TextView>(R.id.yorumŞikayetTextView)
        if (Config.report_comment) {
            şikayet.visibility = View.VISIBLE
            şikayet.setOnClickListener {
                şikayetDiyaloğunuGöster(view, yorum)
            }
        } else {
            şikayet.visibility = View.GONE
        }
    }

    /**
     * Asks for the reason and reports the comment; it is hidden here at once and left out of
     * later lists.
     */
    private fun şikayetDiyaloğunuGöster(view: View, yorum: Yorum) {
        val sebep = EditText(MainActivity.activity)
        sebep.hint = "Şikayet sebebi"
        AlertDialog.Builder(MainActivity.activity)
                .setTitle("Şikayet et")
                .setView(sebep)
                .setPositiveButton("Gönder") { _, _ ->
                    İndirici.şikayetEt(yorum, sebep.text.toString())
                    YorumYöneticisi.engelle(yorum)
                    view.visibility = View.GONE
                    if (yorumlar.remove(yorum)) {
                        paneliYenile()
                    }
                }
                .setNegativeButton("Vazgeç", null)
                .show()
    }
}
