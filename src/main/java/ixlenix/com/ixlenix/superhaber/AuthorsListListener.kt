/*
 * Turns the "data" array of the authors response into TümYazarlar entries appended to
 * İndirici.tümYazarlarListesi, then calls KategoriMenüsüDüzenleyici.yazarAramaBilgileriniYazdır. A
 * null response leaves the list and flag untouched.
 */
package ixlenix.com.ixlenix.superhaber

import ixlenix.com.ixlenix.superhaber.Tipler.TümYazarlar
import com.android.volley.Response
import org.json.JSONObject

object AuthorsListListener: Response.Listener<JSONObject>  {
    override fun onResponse(response: JSONObject?) {
        var yazarDizisi = response?.getJSONArray("data")

        yazarDizisi?.let {
            for (u in 0 until it.length()) {
                val obj: JSONObject = it.getJSONObject(u)
                val id = obj.getString("id")
                val yazarınAdı = obj.getString("name")
                val yazarınSitesi = obj.getString("site_name")
                val img = obj.getString("image")
                İndirici.tümYazarlarListesi.add(TümYazarlar(yazarınAdı, img, id, yazarınSitesi))
            }
            KategoriMenüsüDüzenleyici.yazarAramaBilgileriniYazdır()
            // The flag is set only after the list is filled and the author search info is written.
            İndirici.yazarlarİndi = true
        }
    }
}
