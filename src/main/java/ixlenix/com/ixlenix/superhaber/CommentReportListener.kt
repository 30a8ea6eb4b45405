/*
 * Chooses a message for Toasty.makeText from the server's reply to a report request. A successful
 * reply gives a confirmation, and any other reply gives a server-error message.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.Toast
import ixlenix.com.ixlenix.superhaber.Tipler.Yorum
import com.android.volley.Response
import org.json.JSONObject

internal class CommentReportListener(private val yorum: Yorum) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A reply without a "success" key gets the same server-error message as one where success
        // is false.
        if (response?.has("success")!!) {
            if (response!!.getBoolean("success")) {
                // yorum.cevap picks the wording: true confirms reporting a reply, false confirms
                // reporting a comment.
                if (yorum.cevap) Toasty.makeText(MainActivity.activity, "Cevabı başarıyla şikayet ettiniz.", Toast.LENGTH_SHORT)
                else Toasty.makeText(MainActivity.activity, "Yorumu başarıyla şikayet ettiniz.", Toast.LENGTH_SHORT)
            } else {
                Toasty.makeText(MainActivity.activity, "Sunucu hatası.", Toast.LENGTH_SHORT)
            }
        } else {
            Toasty.makeText(MainActivity.activity, "Sunucu hatası.", Toast.LENGTH_SHORT)
        }
    }
}
