/*
 * Checks two rules of SalihFuncLib. The first is the two-way mapping between HaberTipi values and
 * the API's post-type numbers, where unknown numbers throw. The second is the extraction of an
 * article id from a link, which holds only for links on ThisApp.homePageUrl.
 */
package ixlenix.com.ixlenix.superhaber

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the details rest on: the API's post-type numbers, and which links are articles of the
 * site itself (opened in the app) and with which id.
 */
@RunWith(RobolectricTestRunner::class)
class DetailRulesTest {
    @Test
    fun postTypeNumbers() {
        val numbers = mapOf(HaberTipi.NORMAL to 0, HaberTipi.GALERİ to 1, HaberTipi.VİDEO to 2, HaberTipi.YAZAR to 3,
            HaberTipi.MULTİ to 4, HaberTipi.YÖNLENDİRME to 99, HaberTipi.GAZETE to 100, HaberTipi.NULL to -1)
        // Comparing against values() makes the test fail when a post type is added without a
        // number here.
        assertEquals(HaberTipi.values().toSet(), numbers.keys)
        for ((tip, sayı) in numbers) {
            assertEquals(sayı, SalihFuncLib.haberTipindenSayı(tip))
            assertEquals(tip, SalihFuncLib.sayıdanHaberTipi(sayı))
        }
        assertEquals(HaberTipi.NULL, SalihFuncLib.sayıdanHaberTipi(null))
        // 5, 98 and 101 sit just beside known numbers (4, 99, 100), and each must throw
        // IllegalArgumentException instead of being mapped to a nearby type.
        for (bilinmeyen in listOf(5, 98, 101)) {
            try {
                SalihFuncLib.sayıdanHaberTipi(bilinmeyen)
                throw AssertionError("$bilinmeyen was read as a post type")
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun articleIdsFromLinks() {
        ThisApp.homePageUrl = "news.example"
        val ids = mapOf(
            "https://news.example/gundem/haber-102" to "102",
            "http://www.news.example/spor/baslik-1234.html" to "1234",
            "https://news.example/5678" to "5678",
            "https://news.example/galeri/haber-401?sayfa=2#1" to "401",
            "https://example.org/dis-12" to null,
            "https://news.example.org/haber-12" to null,
            "https://news.example/gundem" to null,
            "https://news.example/gundem/haber-" to null,
            "https://news.example/" to null,
            "https://news.example/haber-12a" to null,
            "tel:4440000" to null,
            "mailto:okur@news.example" to null,
            "news.example/haber-12" to null)
        for ((link, id) in ids) assertEquals(link, id, SalihFuncLib.yerelHaberLinkindenIdÇıkart(link, "test"))
        // With another home page host, the link that gave 102 above gives null, so whether a link
        // counts as local depends on ThisApp.homePageUrl.
        ThisApp.homePageUrl = "news-b.example"
        assertNull(SalihFuncLib.yerelHaberLinkindenIdÇıkart("https://news.example/gundem/haber-102", "test"))
    }
}
