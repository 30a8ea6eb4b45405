package ixlenix.com.ixlenix.superhaber

import android.os.Build

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

/**
 * A request to the news API: it carries the headers the API reads (the same the Retrofit
 * interface declares) and answers a JSON object.
 *
 * önbelleksiz: the answer is never kept in or served from Volley's cache. Posts, galleries and
 * comments change (comment counts, new comments), the app keeps the posts in its own cache, and a
 * comment action must always reach the server.
 */
class BilginJsonObjectRequest(method: Int, url: String, jsonRequest: JSONObject?,
                              listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener,
                              önbelleksiz: Boolean = false)
    : JsonObjectRequest(method, url, jsonRequest, listener, errorListener) {

    /**
     * Set for the answers the start cannot go on without (token, config, pages, categories):
     * the request is tried again, a second apart, until an answer comes, also after connection
     * and server errors.
     */
    var tryForever = false
        set(value) {
            field = value
            setShouldRetryConnectionErrors(value)
            setShouldRetryServerErrors(value)
        }

    init {
        setShouldCache(!önbelleksiz)
        setRetryPolicy(BilginRetryPolicy(this))
    }

    override fun getHeaders(): MutableMap<String, String> {
        val başlıklar = HashMap<String, String>()
        başlıklar["Content-Type"] = "multipart/form-data"
        başlıklar["app-key"] = ThisApp.key
        başlıklar["device-token"] = İndirici.jeton
        başlıklar["app-version"] = "1.0.0"
        başlıklar["os"] = "android"
        başlıklar["os_version"] = Build.VERSION.RELEASE
        başlıklar["device-brand"] = Build.MANUFACTURER
        başlıklar["device-model"] = Build.MODEL
        başlıklar["app-token"] = ""
        başlıklar["framework-version"] = ThisApp.frameworkVersion.toString()
        başlıklar["screen-size"] = ""
        return başlıklar
    }
}
