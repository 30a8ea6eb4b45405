package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * The config request is tryForever: after a failure it is asked again a second later.
 * configiİndir itself skips the request once the config has arrived.
 */
internal object ConfigErrorListener : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("başlat", "config indirilemedi: " + e.toString())
        Handler().postDelayed({ İndirici.configiİndir() }, 1000)
    }
}
