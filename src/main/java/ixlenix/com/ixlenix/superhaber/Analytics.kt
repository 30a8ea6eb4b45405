package ixlenix.com.ixlenix.superhaber

import android.os.Bundle

/**
 * Screen hits sent through MainActivity's FirebaseAnalytics.
 */
object Analytics {

    /** Set when the user went back from a detail to the list; sent with the next hit. */
    private var hitTabWithBackPress = false

    /**
     * A "screen_view" event for the screen; caller names what caused the hit.
     */
    fun reportHit(screen: String, caller: String) {
        val bilgi = Bundle()
        bilgi.putString("screen_name", screen)
        bilgi.putString("caller", caller)
        bilgi.putBoolean("back_press", hitTabWithBackPress)
        hitTabWithBackPress = false
        MainActivity.activity.mFirebaseAnalytics.logEvent("screen_view", bilgi)
    }

    fun setHitTabWithBackPress(b: Boolean) {
        hitTabWithBackPress = b
    }
}
