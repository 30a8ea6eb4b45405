package ixlenix.com.ixlenix.superhaber

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Discards every Volley error. Callers get no retry and no signal.
 * Ignores every failure; nothing is logged and no state changes.
 */
internal object NoOpErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
    }
}
