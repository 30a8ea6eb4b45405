package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * The token request is tryForever: after a failure it is asked again a second later, until a
 * token has arrived.
 */
internal object TokenErrorListener : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("başlat", "jeton indirilemedi: " + e.toString())
        Handler().postDelayed({
            if (İndirici.jeton.isEmpty()) {
                İndirici.jetonİndir()
            }
        }, 1000)
    }
}
