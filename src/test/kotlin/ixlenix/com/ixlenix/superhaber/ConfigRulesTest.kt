package ixlenix.com.ixlenix.superhaber

import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Component lookups: a list position belongs to the n-th component of its kind, and the n-th
 * request of that kind asks for the same component, also when the server lists them out of order
 * and the two paired-card kinds are mixed.
 */
class ConfigRulesTest {
    @Test
    fun componentsByTypeAndLocation() {
        fun c(type: String, id: String, location: Int) = ListComponent(type, id, location, 0, 0, "")
        val components = arrayListOf(c("half-slider", "ikili-b", 30), c("slider", "manset", 0), c("square-half-slider", "kare", 21),
                c("title", "Başlık", 9), c("half-slider", "ikili-a", 5))
        val sekme = Sekme("Manşet", "gundem", null, null, null, components, null, null)

        val ikililer = Config.getTümİkililerLocations(components)
        assertEquals(listOf(30, 21, 5), ikililer)
        assertEquals(listOf(21), Config.getİkiliKareLocations(components))
        for ((n, location) in ikililer.withIndex())
            assertEquals(location, Config.getComponent(sekme, arrayListOf("half-slider", "square-half-slider"), n)!!.location)
        assertEquals("manset", Config.getComponent(sekme, arrayListOf("slider"), 0)!!.id)
        assertNull(Config.getComponent(sekme, arrayListOf("slider"), 1))
        assertEquals(listOf(9), Config.getLocationsOf("title", components))
        assertEquals(listOf<Int>(), Config.getManşetLocations(arrayListOf(c("thin-slider", "ince", 3))))
    }
}
