/*
 * Volley error listener for comment requests that ignores every error.
 */
package ixlenix.com.ixlenix.superhaber

import com.android.volley.Response
import com.android.volley.VolleyError

object SilentCommentErrorListener : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
    }
}
