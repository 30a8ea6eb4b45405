package ixlenix.com.ixlenix.superhaber

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * J7: a search from the drawer's box lists what matches and says how many; no match says so. Cards
 * come in pairs and singles, and results of every kind are drawn in their own cards.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun searchFromTheDrawer() {
        val host = AppHost()
        host.server.data.getJSONObject("config").put("loop", JSONArray("[6, 0]"))
        host.launch()
        assertTrue(host.waitUntil(60) { host.feedList() != null })
        host.run(2000)
        fun search(query: String) {
            host.drawer()
            val box = host.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat).findViewById<SearchEditText>(R.id.aramaEditTextView)
            assertTrue(box.isShown)
            box.setText(query)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        // "kar" is in two titles: "Şehirde kar yağışı bekleniyor" and "Belediyeden ulaşım kararı".
        search("kar")
        assertTrue("results: ${host.feedTexts()}", host.waitUntil(30) { "Şehirde kar yağışı bekleniyor" in host.feedTexts() })
        assertTrue("Belediyeden ulaşım kararı" in host.feedTexts())
        assertFalse("Meclis yeni yasayı kabul etti" in host.feedTexts())
        assertTrue(host.server.requests.any { it.startsWith("/api/posts/search?query=kar&") })
        assertEquals("2 sonuç bulundu.", ShadowToast.getTextOfLatestToast())
        assertEquals("kar", host.activity.findViewById<TextView>(R.id.başlıkKategoriYazısı).text.toString())

        search("yok böyle haber")
        assertTrue(host.waitUntil(30) { ShadowToast.getTextOfLatestToast() == "Sonuç bulunamadı." })
        assertTrue(host.server.requests.any { it.startsWith("/api/posts/search?query=yok+b%C3%B6yle+haber&") })

        // "yıl" is in a news title, a gallery's and two columns' (by Ayşe Yılmaz); the pair of the
        // first two is followed by the first column's author card.
        search("yıl")
        assertTrue("results: ${host.feedTexts()}", host.waitUntil(30) {
            host.feedTexts().containsAll(listOf("Okullarda yarıyıl tatili tarihi", "Yılın fotoğrafları", "Ayşe Yılmaz yazdı: köşe yazısı 601", "Ayşe Yılmaz"))
        })
        host.stop()
    }
}
