/*
 * Shared Volley error listener that silently discards every request error it receives.
 */
package ixlenix.com.ixlenix.superhaber

import com.android.volley.Response
import com.android.volley.VolleyError

object SilentErrorListener: Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        // Sessiz...
    }

}
