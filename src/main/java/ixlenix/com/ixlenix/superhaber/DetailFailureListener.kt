package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.view.View
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Hides the detail's loading view as haberDetayınıUygula does for posts without video.
 */
internal class DetailFailureListener(private val loadingView: View?, private val id: String) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("detay", id + " indirilemedi: " + e.toString())
        loadingView?.clearAnimation()
        loadingView?.visibility = View.GONE
    }
}
