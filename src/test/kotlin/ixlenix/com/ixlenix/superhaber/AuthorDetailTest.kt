/*
 * Opens the authors list from the drawer and taps a column. It then checks that the detail page
 * shows the author's name, asks the server for five type 3 posts by that author and lists them.
 * Tapping one of those opens it as a detail that is requested with a height.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * An author's column: the post shows its author, and under it the author's other posts, which open
 * when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthorDetailTest {
    @Test
    fun authorColumnListsOtherPosts() {
        val host = AppHost().startToFeed()
        host.run(2000)
        host.drawerRow("Yazarlar")
        assertTrue(host.waitUntil(60) { host.shownText("Ayşe Yılmaz yazdı: köşe yazısı 601") != null })
        host.run(1000)

        host.tap(host.card("Ayşe Yılmaz yazdı: köşe yazısı 601")!!)
        assertTrue(host.waitUntil(60) { DetayYöneticisi.detaylarAçık })
        val page = host.detailPage()!!
        // The name appears only after the post loads, so it is polled.
        assertTrue(host.waitUntil(60) { page.findViewById<TextView>(R.id.yazarTextPT0).text.toString() == "Ayşe Yılmaz" })
        // Matched by prefix, so whatever the app appends after post_type does not matter.
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/posts?author_id=a1&count=5&post_type=3") } })
        val others = page.findViewById<ViewGroup>(R.id.postType3DiğerHaberleriLinearLayout)
        // Searching only under others keeps the same headline elsewhere on the page from matching.
        assertTrue(host.waitUntil(60) { host.shownText("Ayşe Yılmaz yazdı: köşe yazısı 603", others) != null })

        host.clickText("Ayşe Yılmaz yazdı: köşe yazısı 603", others)
        // The pager may now show another page, so detailPage is looked up on each check instead of
        // reusing page.
        assertTrue(host.waitUntil(60) {
            host.detailPage()?.findViewById<TextView>(R.id.postType0TitleView)?.text?.toString() == "Ayşe Yılmaz yazdı: köşe yazısı 603" })
        assertTrue(host.waitUntil(60) { host.server.requests.any { it.startsWith("/api/posts/603?height=") } })
        host.stop()
    }
}
