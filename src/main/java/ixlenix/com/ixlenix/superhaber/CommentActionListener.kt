/*
 * Shows a Toasty message for the result of a comment action. The wording depends on whether the
 * call succeeded and whether it was an undo.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.Toast
import com.android.volley.Response
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * vazgeç picks the undo wording. işlem is read through its Ref when the response arrives, so the
 * text it holds at that moment is used in the message.
 */
class CommentActionListener (val vazgeç: Boolean, val işlem: Ref.ObjectRef<String>) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A null response throws here. A response without "success" gets the generic server error
        // toast.
        if (response!!.has("success")) {
            if (response.getBoolean("success")) {
                if (vazgeç) {
                    // Each message is built by appending a suffix directly to the text in işlem.
                    Toasty.makeText(MainActivity.activity, "Yorumu "+işlem.element+"mekten vazgeçtiniz.", Toast.LENGTH_SHORT)
                } else {
                    Toasty.makeText(MainActivity.activity, "Yorumu "+işlem.element+"diniz.", Toast.LENGTH_SHORT)
                }
            } else {
                if (vazgeç) {
                    Toasty.makeText(MainActivity.activity, "Yorumu "+işlem.element+"mekten vazgeçme işlemi başarısız oldu.", Toast.LENGTH_SHORT)
                } else {
                    Toasty.makeText(MainActivity.activity, "Yorumu "+işlem.element+"me işlemi başarısız oldu.", Toast.LENGTH_SHORT)
                }
            }
        } else {
            // Bu da bir hata.
            Toasty.makeText(MainActivity.activity, "Sunucu hatası.", Toast.LENGTH_SHORT)
        }
    }
}
