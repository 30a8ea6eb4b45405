package ixlenix.com.ixlenix.superhaber

import ixlenix.com.ixlenix.superhaber.Tipler.TümYazarlar
import com.android.volley.Response
import org.json.JSONObject

object AuthorsListListener: Response.Listener<JSONObject>  {
    override fun onResponse(response: JSONObject?) {
        var arrayN = response?.getJSONArray("data")

        arrayN?.let {
            for (u in 0 until it.length()) {
                val obj: JSONObject = it.getJSONObject(u)
                val id = obj.getString("id")
                val nam = obj.getString("name")
                val nic = obj.getString("site_name")
                val img = obj.getString("image")
                İndirici.tümYazarlarListesi.add(TümYazarlar(nam, img, id, nic))
            }
            KategoriMenüsüDüzenleyici.yazarAramaBilgileriniYazdır()
            İndirici.yazarlarİndi = true
        }
    }
}
