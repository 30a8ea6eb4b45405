// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served
// here). Events are written to the log only; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event $name $params (not sent)")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
