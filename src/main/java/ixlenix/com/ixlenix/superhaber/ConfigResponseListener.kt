package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.support.v7.widget.Toolbar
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
        // onCreate drew the bar in the last start's colour (white on a first start); the status
        // bar now takes this config's colour, and so does the bar.
        MainActivity.activity.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.parseColor(Config.readColorPrimary()))
    }
}
