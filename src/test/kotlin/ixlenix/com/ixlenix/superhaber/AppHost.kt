package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import newsserver.NewsServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The host's part of a start, as a device does it: the stand-in news server on 127.0.0.1, the
 * settings that point ThisApp at it, Picasso's content provider, then MainActivity, the launcher.
 */
class AppHost(settings: Map<String, Any> = emptyMap()) {
    val server = NewsServer().start()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        if (System.getProperty("app.logs") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        editor.putString("base_url", server.baseUrl)
        editor.putBoolean("infoScreensShown", true) // started before: no onboarding pages over the app
        for ((key, value) in settings) when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixlenix.medyaradar.com.squareup.picasso")
    }

    /** [intent]: the intent the app is started with (a link, a notification's), or the launcher's. */
    fun launch(intent: Intent? = null): AppHost {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return this
    }

    /** Lets the app run (its looper, timers and network answers) until [done] holds. */
    fun waitUntil(seconds: Long = 30, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    fun run(millis: Long) { waitUntil(millis / 1000 + 1) { false } }

    /** The feed list of the tab on screen, once it shows cells. */
    fun feedList(): RecyclerView? {
        var found: RecyclerView? = null
        fun walk(view: View) {
            if (found != null || !view.isShown) return
            if (view.id == R.id.önizlemelerView && view is RecyclerView && view.childCount > 0) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** The texts of every TextView now shown on the screen, in layout order. */
    fun shownTexts(root: View = activity.window.decorView): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The HTML bodies loaded into the text detail pages now shown. */
    fun detailBody(): String {
        val bodies = ArrayList<String>()
        fun walk(view: View) {
            if (view.id == R.id.postType0WebView && view.isShown) shadowOf(view as WebView).lastLoadDataWithBaseURL?.let { bodies.add(it.data) }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.findViewById(R.id.detaylarViewPager))
        return bodies.joinToString()
    }

    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }
}
