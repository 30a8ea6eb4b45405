package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * The category request is tryForever: after a failure it is asked again a second later.
 * kategorileriİndir itself skips the request once the categories have arrived.
 */
internal object CategoriesErrorListener : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("başlat", "kategoriler indirilemedi: " + e.toString())
        Handler().postDelayed({ İndirici.kategorileriİndir() }, 1000)
    }
}
