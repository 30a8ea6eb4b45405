/*
 * Waits after launch until İndirici.jeton is filled, then calls runPostsApi with a category and a
 * count and reads the result from PostResponseData.postResponse. The ids, title, post type and web
 * link are compared with spor posts 201 and 202, and the request's query is checked for the
 * category.
 */
package ixlenix.com.ixlenix.superhaber

import ixlenix.com.superhaber.PostResponseData
import ixlenix.com.superhaber.Retrofit.PostPosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PostPosts.runPostsApi asks the app's API server with Retrofit and fills PostResponseData. */
@RunWith(RobolectricTestRunner::class)
class PostPostsTest {
    @Test
    fun runPostsApiFillsPostResponseData() {
        val host = AppHost().launch()
        assertTrue(host.waitUntil(60) { İndirici.jeton.isNotEmpty() })
        PostPosts(host.activity).runPostsApi(hashMapOf("category" to "spor", "count" to "2"))
        // The result is read right after the call returns, so runPostsApi has to fill postResponse
        // before returning.
        val posts = PostResponseData.postResponse!!.dataPosts!!
        assertEquals(listOf("201", "202"), posts.map { it.id })
        assertEquals("Spor haberi 201", posts[0].title)
        assertEquals(0, posts[0].postType!!.id)
        assertEquals("https://news.example/spor/haber-201", posts[0].links!!.self!!.web)
        assertTrue(host.server.requests.any { it.startsWith("/api/posts?") && it.contains("category=spor") })
        host.stop()
    }
}
