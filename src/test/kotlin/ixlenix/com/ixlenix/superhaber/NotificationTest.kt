/*
 * Builds an Önizleme for post 202 and launches MainActivity with it and a "notification" extra, as
 * a notification's intent would carry them. The test then checks the FirebaseMessaging topic
 * subscription, that the post's body text appears in the detail, and that post 202 was fetched
 * with a height query.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app started by a notification's intent opens its post at once; the news subscription is
 * applied again at the start.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @Test
    fun notificationStartsAppOnItsPost() {
        // The Önizleme carries post 202's id, title, category, colour and web link. The remaining
        // arguments are empty strings, nulls, falses and zeros.
        val önizleme = Önizleme("202", "Spor haberi 202", "", "Spor", "14.12.2026 10:00", "", "https://news.example/spor/haber-202",
            HaberTipi.NORMAL, false, "Spor haberi 202", null, false, "#2e7d32", null, 0, "", "", null, "", 0, "", "", "", "")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("notification", "1").putExtra("önizleme", önizleme)
        val host = AppHost().launch(intent)
        // The topic is checked straight after launch, so the subscription has to be made while the
        // app starts, before any post loads.
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains(BildirimİzniYöneticisi.konu))
        assertTrue("post body shown", host.waitUntil(30) { host.detailBody().contains("Spor haberi 202 haberinin metni.") })
        assertTrue(host.server.requests.any { it.startsWith("/api/posts/202?height=") })
        host.stop()
    }
}
