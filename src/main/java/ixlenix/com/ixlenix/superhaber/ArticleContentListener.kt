/*
 * Handles a Volley JSON reply for one article: only when success is true and a data object exists
 * does it store the clean content and its clean_content_status flag on İndirici.
 */
package ixlenix.com.ixlenix.superhaber

import com.android.volley.Response
import org.json.JSONObject

internal object ArticleContentListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        val data = response?.getJSONObject("data")
        val başarılı = response!!.getBoolean("success")
        if(başarılı && data != null){
            data.getString("id")

            İndirici.htmlData = data.getString("clean_content")

            İndirici.okumaModuUygunMu = data.getBoolean("clean_content_status")

        }
    }
}
