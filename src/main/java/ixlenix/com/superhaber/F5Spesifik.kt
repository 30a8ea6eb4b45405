/*
 * Groups behaviour that applies when ThisApp.homePageUrl is "f5haber.com". It reads an optional
 * "source" object from a news item's JSON into a Source. It also swaps the detail pager's current
 * page for a redirection preview of a link: it cancels the detail timers, fades out the existing
 * pages, replaces that one entry in DetayYöneticisi's list and redraws the details at the same
 * position.
 */
package ixlenix.com.superhaber

import android.os.CountDownTimer
import android.view.ViewGroup

import ixlenix.com.ixlenix.superhaber.DetayFragment
import ixlenix.com.ixlenix.superhaber.DetayYöneticisi
import ixlenix.com.ixlenix.superhaber.DetaylarViewPager
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.ThisApp
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.Tipler.Source

import org.json.JSONObject

class F5Spesifik {

    companion object {

        /**
         * Gives exactly the same answer as isF5.
         */
        fun isF5AndIsAtOldService() : Boolean {
            return isF5()
        }

        fun isF5() : Boolean {
            return ThisApp.homePageUrl == "f5haber.com"
        }

        fun exchangeCardDateAndCat() : Boolean {
            if (isF5()) {
                return true
            }
            return false
        }

        /**
         * Returns defaultSrc, which is null, when the item has no usable "source" or the site is
         * not F5. can_navigate and self.web are optional, but name, icon and table_id are read
         * with getString, so a missing one throws JSONException to the caller.
         */
        fun parseSource(singleData: JSONObject): Source? {
            var sourceObject: Source? = defaultSrc
            if (singleData.has("source") && !singleData.isNull("source") && ThisApp.homePageUrl == "f5haber.com"){
                val sourceJson = singleData.getJSONObject("source")
                var canNavigate : Boolean? = try {
                    sourceJson.getBoolean("can_navigate")
                }catch (e:Exception) { null }
                // A missing or unreadable can_navigate counts as false.
                if (canNavigate == null) canNavigate = false
                val link = try {
                    sourceJson.getJSONObject("self").getString("web")
                } catch (e: Exception) { "" }
                val srcName: String = sourceJson.getString("name")
                sourceObject = Source(link, srcName, sourceJson.getString("icon"), canNavigate, sourceJson.getString("table_id"))
                // An empty name or the literal text "null" makes the whole source null, even
                // though a Source was already built.
                if (srcName.isEmpty() || srcName == "null") return null
            }
            return sourceObject
        }

        fun yönlendirmeOlarakAç(link: String, shareLink: String) {
            DetayFragment.cancelTimers()
            // The link fills the url and title fields, while shareLink is kept separate for
            // sharing. The attached Source carries only the link.
            val yönlendirmeÖnizlemesi = Önizleme(link,link,link,"Link","","",shareLink,HaberTipi.YÖNLENDİRME,false,"",null, false, null, null, -1, "", "", Source(link,"","",false,""),"", 99, "","","","")
            // Every child of every page the pager currently holds fades to transparent over 200 ms
            // while the redraw happens.
            for (i in 0 until MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).childCount) {
                (MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).getChildAt(i) as ViewGroup).let { for (child in 0 until it.childCount) it.getChildAt(child).animate().alpha(0f).setDuration(200) }
            }
            // The edit is made on a shallow copy, which is then assigned back as the current list.
            val detayÖnizlemelerDuzenlenecek = DetayYöneticisi.mevcutDetayÖnizlemeleri.clone() as ArrayList<Önizleme>
            val seçiliPager = MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
            val hangiPozisyondaOldugu = seçiliPager.currentItem
            // Only the visible slot is replaced. With currentItem 4, index 4 becomes the
            // redirection preview and every other entry stays.
            detayÖnizlemelerDuzenlenecek[hangiPozisyondaOldugu] = yönlendirmeÖnizlemesi
            DetayYöneticisi.mevcutDetayÖnizlemeleri = detayÖnizlemelerDuzenlenecek
            // This flag is set before detaylarıÇiz so the redraw can see it.
            DetayFragment.justTappedPostInPost = true
            DetayYöneticisi.detaylarıÇiz(MainActivity.activity,hangiPozisyondaOldugu,DetayYöneticisi.mevcutDetayÖnizlemeleri,null,
                DetayYöneticisi.mevcutDetayıAçanRecyclerView,false, DetayYöneticisi.mevcutDetayÇizenSekmeComponentleri)
            object : CountDownTimer(300, 300) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {}
            }.start()
        }

        /**
         * The starting value in parseSource, so non-F5 items and items without a source get null.
         */
        val defaultSrc: Source? = null
    }
}
