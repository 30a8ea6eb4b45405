// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid, not served here), the
// source of this install's messaging token. The token is made on the device, from random bytes,
// the first time it is asked for, and kept in the app's preferences so that it stays the same.
package com.google.firebase.iid

import android.content.Context
import android.util.Base64
import com.google.firebase.FirebaseApp
import java.security.SecureRandom

class FirebaseInstanceId private constructor(private val app: FirebaseApp) {

    val token: String
        get() {
            val prefs = app.applicationContext.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
            prefs.getString("token", null)?.let { return it }
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            val token = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            prefs.edit().putString("token", token).apply()
            return token
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseInstanceId = FirebaseInstanceId(FirebaseApp.getInstance())
    }
}
