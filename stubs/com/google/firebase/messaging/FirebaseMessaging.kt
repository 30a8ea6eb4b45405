// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served
// here). Topic subscriptions are recorded in this process; nothing is sent.
package com.google.firebase.messaging

import android.util.Log

class FirebaseMessaging private constructor() {
    private val topics = LinkedHashSet<String>()

    val subscribedTopics: Set<String>
        get() = topics

    fun subscribeToTopic(topic: String) {
        topics.add(topic)
        Log.i("FirebaseMessaging", "subscribed to $topic (not sent)")
    }

    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
        Log.i("FirebaseMessaging", "unsubscribed from $topic (not sent)")
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
