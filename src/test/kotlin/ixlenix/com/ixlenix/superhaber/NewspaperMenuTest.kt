package ixlenix.com.ixlenix.superhaber

import android.widget.ExpandableListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * gazeteoku.com's drawer: its newspapers group opens, and a newspaper in it opens the newspapers as
 * details, at that one; an item clicked through the list selects category 3.
 */
@RunWith(RobolectricTestRunner::class)
class NewspaperMenuTest {
    @Test
    fun menu() {
        val host = AppHost(mapOf("home_page_url" to "gazeteoku.com"))
        host.gazeteokuMenu()
        host.startToFeed()
        val drawer = host.drawer()
        val list = host.activity.findViewById<ExpandableListView>(R.id.expandableListView)
        val group = host.await("Gazeteler") { drawer }
        val position = list.getPositionForView(group)
        list.performItemClick(group, position, list.getItemIdAtPosition(position))
        host.run(500)
        host.clickText(host.await("Gazete 3") { list }.text.toString(), list)
        val pager = host.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        assertTrue(host.waitUntil(20) { Focus.focusedNew?.title == "Gazete 3" })
        assertEquals(2, pager.currentItem)

        // A newspaper item clicked through the list itself (as a key press does) selects category
        // 3 on the shown screen.
        val item = host.await("Gazete 1") { host.drawer() }
        val at = list.getPositionForView(item)
        list.performItemClick(item, at, list.getItemIdAtPosition(at))
        assertEquals(3, host.activity.mevcutSolKategoriNumarası)
        assertEquals("Spor", host.activity.findViewById<TextView>(R.id.başlıkKategoriYazısı).text.toString())
        host.stop()
    }
}
