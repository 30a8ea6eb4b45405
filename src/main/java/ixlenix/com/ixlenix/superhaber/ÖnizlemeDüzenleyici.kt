package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.util.Log

import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Turns the lists a tab's loaders downloaded into the tab's ÖnizlemeAdaptörü, and keeps the posts
 * that were cached for links and deep links.
 */
class ÖnizlemeDüzenleyici {
    companion object {
        /**
         * Every post parsed by a cache-only detail download, in arrival order. A post cached twice
         * is listed twice; the first one is found.
         */
        var kayıtlıÖnizlemeler = ArrayList<Önizleme>()

        fun kayıtlıÖnizlemeyiGetir(id: String): Önizleme? {
            return kayıtlıÖnizlemeler.firstOrNull { it.id == id }
        }

        /**
         * The tab being loaded. Left category -2 is the author page and -1 the search results,
         * each a single tab; any other value is a category of the menu, whose tab number is clamped
         * to its tabs. A category with no tabs (or not downloaded yet) gets an empty tab that loads
         * nothing.
         */
        fun getCurrentTab(current: Int): Sekme {
            val activity = MainActivity.activity
            val kategoriNo = activity.mevcutSolKategoriNumarası
            if (kategoriNo == -2) {
                return activity.mevcutYazarSekmesi!!
            }
            if (kategoriNo == -1) {
                return Sekme(activity.mevcutAramaMetni, "#search", null, null, null, ArrayList(), null, null)
            }
            val kategori = KategoriMenüsüDüzenleyici.kategoriler.getOrNull(kategoriNo)
            if (kategori == null || kategori.sekmeler.isEmpty()) {
                return Sekme(kategori?.name ?: "", null, HaberTipi.NULL, null, null, ArrayList(), null, null)
            }
            return kategori.sekmeler[current.coerceIn(0, kategori.sekmeler.size - 1)]
        }

        /**
         * Puts the downloaded lists into the tab's list. A following page (devamMı) updates the
         * adapter already there, which then shows the start of the new page; otherwise a new
         * adapter is built. The tab's components come from getCurrentTab(sekme).
         */
        fun önizlemeleriYenile(hedefSekme: RecyclerView?, activity: MainActivity, önizlemeler: ArrayList<Önizleme>,
                               inceManşetler: ArrayList<ArrayList<Önizleme>>, manşetler: ArrayList<ArrayList<Önizleme>>,
                               tekliManşetler: ArrayList<ArrayList<Önizleme>>, fourBoxes: ArrayList<ArrayList<Önizleme>>,
                               ikiliHaberler: ArrayList<ArrayList<Önizleme>>, dövizler: ArrayList<ArrayList<Döviz>>,
                               yazarlar: ArrayList<ArrayList<Önizleme>>, gazeteler: ArrayList<ArrayList<Gazete>>,
                               sekme: Int, devamMı: Boolean) {
            if (hedefSekme == null) return
            val components = getCurrentTab(sekme).components
            Log.i("önizleme", "önizlemeleriYenile: ${önizlemeler.size} önizleme, sekme $sekme, devam $devamMı")
            val mevcutAdaptör = hedefSekme.adapter
            if (devamMı && mevcutAdaptör is ÖnizlemeAdaptörü) {
                mevcutAdaptör.önizlemeler = önizlemeler
                mevcutAdaptör.inceManşetler = inceManşetler
                mevcutAdaptör.manşetler = manşetler
                mevcutAdaptör.tekliManşetler = tekliManşetler
                mevcutAdaptör.fourBoxes = fourBoxes
                mevcutAdaptör.ikiliHaberler = ikiliHaberler
                mevcutAdaptör.dövizler = dövizler
                mevcutAdaptör.yazarlar = yazarlar
                mevcutAdaptör.gazeteler = gazeteler
                mevcutAdaptör.sekme = sekme
                mevcutAdaptör.components = components
                mevcutAdaptör.verileriGüncelle()
            } else {
                val yeniAdaptör = ÖnizlemeAdaptörü(önizlemeler, inceManşetler, manşetler, tekliManşetler, fourBoxes,
                        ikiliHaberler, dövizler, yazarlar, gazeteler, activity, hedefSekme, sekme, components)
                hedefSekme.adapter = yeniAdaptör
                // Opens the adapter's refresh window, in which the headline cells bind their
                // packs (off newsportal they bind only then). Its scroll to size - page size is
                // the top for a first page of at most one page.
                yeniAdaptör.verileriGüncelle()
            }
        }
    }
}
