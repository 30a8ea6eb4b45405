package ixlenix.com.ixlenix.superhaber

import android.util.Log
import com.android.volley.Response
import ixlenix.com.ixlenix.superhaber.Tipler.Bilgi
import org.json.JSONObject

/**
 * Turns the /pages answer into the info menu's Bilgi list and draws that menu. bilgileriYazdır
 * marks the info menu as downloaded and draws the categories too if they arrived first.
 */
internal class PagesResponseListener(val isim: String) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val data = response.getJSONArray("data")
        Log.i("devlog", "$isim indirildi. Length: ${data.length()}")
        BilgiMenüsüDüzenleyici.bilgiler.clear()
        for (i in 0 until data.length()) {
            val bilgi = data.getJSONObject(i)
            BilgiMenüsüDüzenleyici.bilgiler.add(Bilgi(bilgi.getString("id"), bilgi.getString("title")))
        }
        BilgiMenüsüDüzenleyici.bilgileriYazdır(MainActivity.activity)
    }
}
