/*
 * Volley error callback for one preview request, which only logs the request's name and the error
 * text at info level.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log

import com.android.volley.Response
import com.android.volley.VolleyError

internal class PreviewErrorListener(
    private val name: String
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        Log.i("önizleme", name + " indirilemedi: " + error.toString())
    }
}
