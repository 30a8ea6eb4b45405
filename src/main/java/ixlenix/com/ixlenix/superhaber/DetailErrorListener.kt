/*
 * Logs a failed Volley request under tag "detay", prefixing the error with isim.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

class DetailErrorListener (val isim: String) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("detay", isim+" indirilemedi: " + e.toString())
    }
}
