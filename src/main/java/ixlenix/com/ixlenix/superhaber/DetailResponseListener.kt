package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.android.volley.Response
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import org.json.JSONObject

/**
 * Applies a downloaded post detail the same way haberDetayınıİndir applies a cached one: any
 * exception replaces the page with a centred error text.
 */
internal class DetailResponseListener(
    private val id: String,
    private val into: WebView?,
    private val videoView: ViewGroup?,
    private val fullVideoView: ViewGroup?,
    private val gönderen: String,
    private val toggleVisibilityViews: ArrayList<View>,
    private val loadingView: View?,
    private val cacheOnly: Boolean,
    private val önizleme: Önizleme?,
    private val intoContent: WebView?
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        try {
            İndirici.haberDetayınıUygula(id, into, videoView, fullVideoView, gönderen, toggleVisibilityViews, loadingView, cacheOnly, önizleme, intoContent, response)
        } catch (e: Exception) {
            into?.loadData("<center>Hata oluştu. Lütfen daha sonra tekrar deneyiniz.</center>", SalihFuncLib.mimeType, "UTF-8")
        }
    }
}
