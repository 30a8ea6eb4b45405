package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Comments of post 101 (its detail opened from the headline carousel): a page of them in the
 * detail, the rest in the full list; writing one, an empty name, a reply, like, dislike and their
 * undo, and a report.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val host = AppHost()

    /** The comment row (yorum_layout) that shows [text], in the detail or the full list. */
    private fun row(text: String): View {
        var view: View = host.await(text)
        while ((view.parent as View).id != R.id.yorumlarLinearLayoutDetayda && (view.parent as View).id != R.id.yorumlarRecyclerView) view = view.parent as View
        return view
    }

    private fun requested(path: String) = host.server.requests.any { it.contains(path) }

    @Test
    fun comments() {
        // One top-level comment a page: c1 (with its reply c2) first, c3 on the next page.
        host.server.data.getJSONObject("config").put("comments_per_page", 1)
        host.startToFeed()
        host.clickText("Meclis yeni yasayı kabul etti")
        host.await("Güzel haber.")
        host.await("Katılıyorum.")
        host.await("Tüm yorumları göster (3)")
        assertNull(host.shownText("Devamı gelsin."))

        // The full list loads the next page as it is shown.
        host.clickText("Tüm yorumları göster (3)")
        val panel = { host.activity.findViewById<View>(R.id.yorumlarRecyclerView) }
        host.await("Devamı gelsin.", panel)
        assertTrue(requested("/comments?post_id=101&offset=1&count=1"))

        // Like, then undo: the count, the label, the server and the stored choice follow.
        val prefs = PreferenceManager.getDefaultSharedPreferences(host.activity)
        assertEquals("Yorumu beğendiniz.", host.toastOf { host.clickText("Beğen (2)", row("Güzel haber.")) })
        host.await("Beğendin (3)")
        assertTrue(requested("/comments/like?comment_id=c1"))
        assertTrue(prefs.getStringSet("beğenilen_yorumlar", null)!!.contains("c1"))
        assertEquals("Yorumu beğenmekten vazgeçtiniz.", host.toastOf { host.clickText("Beğendin (3)", row("Güzel haber.")) })
        host.await("Beğen (2)")
        assertTrue(requested("/comments/unlike?comment_id=c1"))
        assertTrue(prefs.getStringSet("beğenilen_yorumlar", null)!!.isEmpty())

        // Dislike the reply, then undo.
        assertEquals("Yorumu beğenmediniz.", host.toastOf { host.clickText("Beğenme (1)", row("Katılıyorum.")) })
        host.await("Beğenmedin (2)")
        assertTrue(prefs.getStringSet("beğenilmeyen_yorumlar", null)!!.contains("c2"))
        assertEquals("Yorumu beğenmemekten vazgeçtiniz.", host.toastOf { host.clickText("Beğenmedin (2)", row("Katılıyorum.")) })
        assertTrue(requested("/comments/undislike?comment_id=c2"))

        // Report c3 with a reason: the server records it and the row goes.
        val report = host.dialog { host.clickText("Şikayet et", row("Devamı gelsin.")) }
        findEdit(report.window!!.decorView).setText("Hakaret")
        assertEquals("Yorumu başarıyla şikayet ettiniz.", host.sendAndToast(report))
        assertEquals("c3", host.server.reports.single().getString("comment_id"))
        assertEquals("Hakaret", host.server.reports.single().getString("reason"))
        assertTrue(host.waitUntil(5) { host.shownText("Devamı gelsin.") == null })
        host.activity.onBackPressed()
        host.run(1000)

        // Write a comment.
        val write = host.dialog { host.clickText("Yorum yap") }
        write.findViewById<EditText>(R.id.yorumDiyaloğuİsimEditText)!!.setText("Deniz")
        write.findViewById<EditText>(R.id.yorumDiyaloğuYorumEditText)!!.setText("İyi olmuş")
        assertEquals("Yorumunuz başarıyla gönderildi. Onaylandıktan sonra yayına alınacaktır.", host.sendAndToast(write))
        assertTrue(requested("/comments/store?post_id=101&name=Deniz&comment=%C4%B0yi+olmu%C5%9F"))

        // With no name the server takes nothing, and the user is told.
        val noName = host.dialog { host.clickText("Yorum yap") }
        noName.findViewById<EditText>(R.id.yorumDiyaloğuYorumEditText)!!.setText("İsimsiz")
        assertEquals("Yorumunuz gönderilemedi.", host.sendAndToast(noName))

        // A reply to the reply c2 answers its comment c1.
        val reply = host.dialog { host.clickText("Cevapla", row("Katılıyorum.")) }
        reply.findViewById<EditText>(R.id.yorumDiyaloğuİsimEditText)!!.setText("Ece")
        reply.findViewById<EditText>(R.id.yorumDiyaloğuYorumEditText)!!.setText("Ben de")
        assertEquals("Cevabınız başarıyla gönderildi. Onaylandıktan sonra yayına alınacaktır.", host.sendAndToast(reply))
        assertTrue(requested("&parent_id=c1"))
        host.stop()
    }

    private fun findEdit(root: View): EditText {
        if (root is EditText) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) try { return findEdit(root.getChildAt(i)) } catch (e: NoSuchElementException) {}
        throw NoSuchElementException()
    }
}
