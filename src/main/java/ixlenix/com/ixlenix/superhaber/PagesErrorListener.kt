package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * The pages request is tryForever: after a failure it is asked again a second later.
 * bilgileriYükle itself skips the request once the list is filled.
 */
internal class PagesErrorListener(val isim: String) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("detay", isim + " indirilemedi: " + e.toString())
        Handler().postDelayed({ İndirici.bilgileriYükle() }, 1000)
    }
}
