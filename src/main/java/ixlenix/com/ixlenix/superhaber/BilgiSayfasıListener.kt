package ixlenix.com.ixlenix.superhaber

import android.webkit.WebView
import android.widget.TextView

import com.android.volley.Response

import org.json.JSONObject

/**
 * Shows an info page's answer from /pages/{id}: its title above, and its HTML body in the WebView
 * with the site as base, as article bodies are loaded.
 */
class BilgiSayfasıListener(val başlık: TextView, val webView: WebView) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val sayfa = response.getJSONObject("data")
        başlık.text = sayfa.getString("title")
        webView.loadDataWithBaseURL("https://" + ThisApp.homePageUrl, sayfa.getString("content"), SalihFuncLib.mimeType, "UTF-8", null)
    }
}
