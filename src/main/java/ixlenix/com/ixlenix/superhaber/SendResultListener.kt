package ixlenix.com.ixlenix.superhaber

import android.widget.Toast
import com.android.volley.Response
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class SendResultListener (val nameRef: Ref.ObjectRef<String>) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response!!.has("success")) {
            if (response.getBoolean("success")) {
                Toasty.makeText(MainActivity.activity, nameRef.element+" başarıyla gönderildi. Onaylandıktan sonra yayına alınacaktır.", Toast.LENGTH_SHORT)
            } else {
                Toasty.makeText(MainActivity.activity, nameRef.element+" gönderilemedi.", Toast.LENGTH_SHORT)
            }
        } else {
            Toasty.makeText(MainActivity.activity, nameRef.element+" gönderilemedi.", Toast.LENGTH_SHORT)
        }
    }

}
