/*
 * Shows a Toasty message for a submission, with etiket prepended. Success says the item goes live
 * after approval.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.Toast
import com.android.volley.Response
import org.json.JSONObject

class SendResultListener (val etiket: String) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A null response throws here. A false success and a missing key give the same failure
        // text.
        if (response!!.has("success")) {
            if (response.getBoolean("success")) {
                Toasty.makeText(MainActivity.activity, etiket+" başarıyla gönderildi. Onaylandıktan sonra yayına alınacaktır.", Toast.LENGTH_SHORT)
            } else {
                Toasty.makeText(MainActivity.activity, etiket+" gönderilemedi.", Toast.LENGTH_SHORT)
            }
        } else {
            Toasty.makeText(MainActivity.activity, etiket+" gönderilemedi.", Toast.LENGTH_SHORT)
        }
    }

}
