package ixlenix.com.ixlenix.superhaber

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject

/**
 * Fills Config from the /config answer (which also stores the values loadFromCookies reads), marks
 * the config as downloaded for the start-up timer, and applies the new values to the screen.
 */
internal object ConfigResponseListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Config.loadFromJson(response.getJSONObject("data"))
        İndirici.configİndi = true
        Log.i("başlat", "indi config")
        İndirici.loadFromCookies()
        MainActivity.setSystemBarTheme(MainActivity.activity)
    }
}
