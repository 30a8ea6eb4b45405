/*
 * Fetches the newspaper list for one slot of a preview page and, when it is the last pending
 * download, finishes the page. invoke queues a POST to the newspapers service on the activity's
 * önizlemeQueue. The listener adds one Gazete for each entry of the reply's "data" array to the
 * slot at componentLocation. The Ref counters and lists are shared with the page's other
 * downloads, and only the listener that sees all counters at zero with normallerİndirildi set does
 * the rebuild.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import com.android.volley.Request
import com.android.volley.Response
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * sekme is used both in the log text and as the tab index passed to the rebuild.
 */
internal class NewspaperLoader(
        private val sekme: Int,
        private val gazeteler: Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>,
        private val kalanServisler: Ref.IntRef,
        private val normallerİndirildi: Ref.BooleanRef,
        private val kalanPrependler: Ref.IntRef,
        private val kalanManşetler: Ref.IntRef,
        private val kalanİkililer: Ref.IntRef,
        private val kalanYazarlar: Ref.IntRef,
        private val kalanİnceManşetler: Ref.IntRef,
        private val kalanTekliManşetler: Ref.IntRef,
        private val kalanFourBoxes: Ref.IntRef,
        private val srl: SwipeRefreshLayout?,
        private val hedefSekme: RecyclerView?,
        private val önizlemeler: Ref.ObjectRef<ArrayList<Önizleme>>,
        private val inceManşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val manşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val tekliManşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val fourBoxes: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val ikiliHaberler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val dövizler: Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>,
        private val yazarlar: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val offset: Int,
        private val scrollListenerAttacher: ScrollListenerAttacher
) : Function1<Int, Unit> {

    override fun invoke(componentLocation: Int) {
        var servisAdı: String
        var servisİsmi: String
        servisAdı = ThisApp.baseUrl + "/services/"
        servisAdı += "newspapers"
        servisİsmi = "Gazeteler, "
        val gazetelerİçinServisİsmi = servisİsmi + sekme
        // servisİsmi only feeds the log line below. It joins sekme and the URL and is not sent
        // with the request.
        servisİsmi = gazetelerİçinServisİsmi + " nolu sekmeye indirilmek üzere 1! Link ile: " + servisAdı
        Log.i("önizleme2", servisİsmi)
        val url = servisAdı
        // A failed request is handled as an empty reply, so kalanServisler still counts down.
        val yanıt = Response.Listener<JSONObject> {
            val jsonArray: JSONArray?
            if (it != null) {
                // optJSONArray gives null when "data" is absent or is not an array, so such a
                // reply adds nothing but still counts down.
                jsonArray = it.optJSONArray("data")
            } else jsonArray = null
            if (jsonArray != null) {
                for (i in 0..jsonArray.length() - 1) {
                    val currentObject = jsonArray.getJSONObject(i)
                    val name = currentObject.getString("name")
                    val image = currentObject.getString("image")
                    val thumb = currentObject.getString("thumb")
                    // Pads the outer list until the slot exists. For example, with an empty list
                    // and componentLocation 0, one empty list is added before the first Gazete.
                    while (gazeteler.element!!.size <= componentLocation) gazeteler.element!!.add(ArrayList<Gazete>())
                    gazeteler.element!!.get(componentLocation).add(Gazete(name, image, thumb))
                }
            }
            kalanServisler.element--
            // Previews are rebuilt only once every pending download has finished
            if (normallerİndirildi.element && kalanPrependler.element == 0 && kalanManşetler.element == 0 && kalanİkililer.element == 0 && kalanServisler.element == 0 && kalanYazarlar.element == 0 && kalanİnceManşetler.element == 0 && kalanTekliManşetler.element == 0 && kalanFourBoxes.element == 0) {
                // The spinner stops only once the whole page has arrived.
                srl?.isRefreshing = false
                // As PreviewLoadListener does when it ends last: the page joins the shown list, from
                // whose size the next page's offset is counted.
                scrollListenerAttacher.prefix.addAll(önizlemeler.element)
                try {
                    // A null hedefSekme skips the rebuild by throwing into the catch below, and
                    // the scroll listener is still attached.
                    if (hedefSekme == null) throw NullPointerException()
                    // The last argument is true for any page loaded at a positive offset.
                    ÖnizlemeDüzenleyici.önizlemeleriYenile(hedefSekme, MainActivity.activity, önizlemeler.element, inceManşetler.element, manşetler.element, tekliManşetler.element, fourBoxes.element, ikiliHaberler.element, dövizler.element, yazarlar.element, gazeteler.element, sekme, offset > 0)
                } catch (ex: Exception) {
                    Log.e("hata", "önizlemeler yenilenemedi: $ex")
                }
                try {
                    // This call has its own try block, so it runs even after a failed rebuild.
                    scrollListenerAttacher(false)
                } catch (ex: Exception) {
                    Log.e("hata", "scroll listener atanamadı: $ex")
                }
            }
        }
        // Unlike the currency request, errors here are not logged; the failure goes straight to
        // yanıt as a null reply.
        val news = BilginJsonObjectRequest(Request.Method.POST, url, null, yanıt, Response.ErrorListener { yanıt.onResponse(null) })
        MainActivity.activity.önizlemeQueue.add(news)
    }
}
