package ixlenix.com.ixlenix.superhaber

import android.util.Log

import com.android.volley.Response

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

import org.json.JSONObject

/**
 * Turns the /breaking-news answer, a "data" list of posts, into previews and draws them in the
 * strip. A missing required key throws, as in the other post lists.
 */
object SonDakikaResponseListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val data = response.getJSONArray("data")
        Log.i("devlog", "Son dakika indirildi. Length: ${data.length()}")
        val haberler = ArrayList<Önizleme>()
        for (i in 0 until data.length()) {
            val haber = data.getJSONObject(i)
            var summary = haber.getString("summary")
            // org.json gives the text "null" for a JSON null.
            if (summary == "null") summary = ""
            var renk: String? = null
            if (!haber.getJSONObject("category").isNull("color")) renk = haber.getJSONObject("category").getString("color")
            var design = 0
            if (haber.getJSONObject("post_type").has("design")) design = haber.getJSONObject("post_type").getInt("design")
            // -1 marks a missing count, which hides the comments.
            val commentCount = if (!haber.isNull("comment_count")) haber.getInt("comment_count") else -1
            haberler.add(Önizleme(haber.getString("id"), haber.getString("title"), summary,
                    haber.getJSONObject("category").getString("name"), haber.getString("published_at"),
                    haber.getJSONObject("images").getString("cover"),
                    haber.getJSONObject("links").getJSONObject("self").getString("web"),
                    SalihFuncLib.sayıdanHaberTipi(haber.getJSONObject("post_type").getInt("id")),
                    Config.listeGaleriVarsayılanOlsun, haber.getString("short_title"), null, false, renk,
                    YazarYöneticisi.parseYazar(haber), commentCount, "", "", null, "", design, "", "", "", ""))
        }
        SonDakikaYöneticisi.çiz(haberler)
    }
}
