/*
 * Fetches the market figures for one slot of a preview page and, when it is the last pending
 * download, finishes the page. invoke queues a POST to the currency service on the activity's
 * önizlemeQueue. Its listener adds one Döviz for each entry of the reply's "data" array to the
 * slot at componentLocation. The Ref counters and lists are shared with the page's other
 * downloads, so the final step runs only in whichever listener sees every counter at zero with
 * normallerİndirildi set.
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
 * Ref wrappers instead of plain values mean that a change made here, such as a decremented counter
 * or an added list entry, is seen by every other holder of the same Ref.
 */
internal class CurrencyLoader(
        private val dövizler: Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>,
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
        private val yazarlar: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
        private val gazeteler: Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>,
        private val sekme: Int,
        private val offset: Int,
        private val scrollListenerAttacher: ScrollListenerAttacher
) : Function1<Int, Unit> {

    /**
     * componentLocation is the index of the page slot the figures go into. Each call sends one
     * request, and its reply decrements kalanServisler exactly once.
     */
    override fun invoke(componentLocation: Int) {
        var servisAdı: String
        val servisİsmi: String
        // The URL is the app's base URL followed by /services/currency. servisİsmi is used only in
        // log lines and by the error listener.
        servisAdı = ThisApp.baseUrl + "/services/"
        servisAdı += "currency"
        servisİsmi = "Piyasalar"
        val dövizlerİçinServisİsmi = servisİsmi + " indiriliyor..."
        Log.i("mert", dövizlerİçinServisİsmi)
        val url = servisAdı
        val yanıt = Response.Listener<JSONObject> {
            val jsonArray: JSONArray?
            if (it != null) {
                // A "data" that is missing or not an array reads as no array.
                jsonArray = it.optJSONArray("data")
            } else jsonArray = null
            if (jsonArray != null) {
                for (i in 0..jsonArray.length() - 1) {
                    val currentObject = jsonArray.getJSONObject(i)
                    val name = currentObject.getString("name")
                    val change = currentObject.getString("change")
                    val value = currentObject.getString("value")
                    val color = currentObject.getString("color")
                    // Pads the outer list with empty lists until the slot exists. For example,
                    // with size 1 and componentLocation 3, three lists are added and the entries
                    // land at index 3.
                    while (dövizler.element!!.size <= componentLocation) dövizler.element!!.add(ArrayList<Döviz>())
                    dövizler.element!!.get(componentLocation).add(Döviz(name, change, value, color))
                }
            }
            // This runs even when the reply had no array or the request failed, so either still
            // counts as finished.
            kalanServisler.element--
            // Previews are rebuilt only once every pending download has finished
            if (normallerİndirildi.element && kalanPrependler.element == 0 && kalanManşetler.element == 0 && kalanİkililer.element == 0 && kalanServisler.element == 0 && kalanYazarlar.element == 0 && kalanİnceManşetler.element == 0 && kalanTekliManşetler.element == 0 && kalanFourBoxes.element == 0) {
                // The spinner is cleared only here, so it stays on while any download of the page
                // is pending.
                srl?.isRefreshing = false
                // As PreviewLoadListener does when it ends last: the page joins the shown list, from
                // whose size the next page's offset is counted.
                scrollListenerAttacher.prefix.addAll(önizlemeler.element)
                try {
                    Log.i("önizleme", "önizlemeleriYenile çağırıldı A")
                    // A null hedefSekme is turned into an exception. The rebuild is then skipped
                    // and logged, while the scroll listener below is still attached.
                    if (hedefSekme == null) throw NullPointerException()
                    // Every collected list is passed to the rebuild. The last argument is true for
                    // any page loaded at a positive offset.
                    ÖnizlemeDüzenleyici.önizlemeleriYenile(hedefSekme, MainActivity.activity, önizlemeler.element, inceManşetler.element, manşetler.element, tekliManşetler.element, fourBoxes.element, ikiliHaberler.element, dövizler.element, yazarlar.element, gazeteler.element, sekme, offset > 0)
                } catch (ex: Exception) {
                    Log.e("hata", "önizlemeler yenilenemedi: $ex")
                }
                try {
                    // This call sits in its own try block, so a failed rebuild does not stop it,
                    // and its own failure is only logged.
                    scrollListenerAttacher(false)
                } catch (ex: Exception) {
                    Log.e("hata", "scroll listener atanamadı: $ex")
                }
            }
            Log.i("önizleme", servisİsmi + " indirildi")
        }
        // On error, the failure is first logged through PreviewErrorListener, then yanıt runs with
        // null so the page can still complete.
        val currency = BilginJsonObjectRequest(Request.Method.POST, url, null, yanıt, Response.ErrorListener { PreviewErrorListener(servisİsmi).onErrorResponse(it); yanıt.onResponse(null) })
        MainActivity.activity.önizlemeQueue.add(currency)
    }
}
