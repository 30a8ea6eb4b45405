// Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common, not served here).
// It keeps the application context for the other Firebase stand-ins and contacts nothing.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            if (defaultApp == null) defaultApp = FirebaseApp(context.applicationContext)
            return defaultApp
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException("Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first")
    }
}
