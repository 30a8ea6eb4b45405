package ixlenix.com.ixlenix.superhaber

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches MainActivity against the stand-in news server, waits until the first
 * category's feed is on screen, prints the texts that the screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val host = AppHost().launch()
        val shown = host.waitUntil(60) { host.feedList() != null }
        host.run(3000)
        println("feed on screen: $shown")
        println("---- texts on screen ----")
        host.shownTexts().forEach { println(it) }
        host.screenshot(File("target/screenshot.png"))
        println("screenshot: target/screenshot.png")
        host.stop()
    }
}
