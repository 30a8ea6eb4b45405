package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.google.firebase.iid.FirebaseInstanceId
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Reports this install's push token to the news API once Firebase has been set up (the activity
 * initialises it after the start requests). The request carries the API token (jeton) in its
 * device-token header, so the server can tie the two together.
 */
internal class FirebaseTokenTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        val firebaseJetonu = FirebaseInstanceId.getInstance().token
        val url = "${ThisApp.baseUrl}/register/firebase?token=${URLEncoder.encode(firebaseJetonu)}"
        val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url, null,
                Response.Listener<JSONObject> { Log.i("jeton", "firebase jetonu bildirildi") },
                SilentErrorListener)
        Volley.newRequestQueue(MainActivity.activity).add(jsonRequest)
    }
}
