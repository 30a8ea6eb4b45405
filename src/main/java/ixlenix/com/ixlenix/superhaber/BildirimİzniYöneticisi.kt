package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Whether push notifications are wanted, stored under "notificationsSubscribed" in the default
 * preferences. It is on until unsubscribe() is called; MainActivity reapplies it on every start.
 */
object BildirimİzniYöneticisi {
    /**
     * The messaging topic every news notification is sent to.
     */
    const val konu = "haberler"

    fun isSubscribed(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getBoolean("notificationsSubscribed", true)
    }

    fun subscribe() {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putBoolean("notificationsSubscribed", true).apply()
        FirebaseMessaging.getInstance().subscribeToTopic(konu)
    }

    fun unsubscribe() {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putBoolean("notificationsSubscribed", false).apply()
        FirebaseMessaging.getInstance().unsubscribeFromTopic(konu)
    }
}
