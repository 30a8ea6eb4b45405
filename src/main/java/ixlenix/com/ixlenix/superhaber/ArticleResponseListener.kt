/*
 * Volley success listener that parses the fetched article first and then stores the raw response
 * in İndirici's detail cache under its id.
 */
package ixlenix.com.ixlenix.superhaber

import ixlenix.com.ixlenix.superhaber.Tipler.Cache
import com.android.volley.Response
import org.json.JSONObject

class ArticleResponseListener(val parser:ArticleJsonParser,val id:String) : Response.Listener<JSONObject>
{
    override fun onResponse(response: JSONObject) {
        parser.invoke(response)
        İndirici.detailCaches.add(Cache(id,response))
    }
}
