/*
 * A shared Volley error listener that drops every error without taking any action.
 */
package ixlenix.com.ixlenix.superhaber

import com.android.volley.Response
import com.android.volley.VolleyError

internal object VolleyErrorIgnorer : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError) {

    }
}
