package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.util.Log
import com.android.volley.Response
import org.json.JSONObject

/**
 * Keeps the token that /register hands out, in memory and in the "jeton" preference that başlat
 * reads on the next start, then reports the device's push token along with it.
 */
internal object TokenResponseListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val token = response.getJSONObject("data").getString("token")
        İndirici.jeton = token
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putString("jeton", token).apply()
        Log.i("başlat", "indi jeton")
        İndirici.firebaseJetonunuBildir()
    }
}
