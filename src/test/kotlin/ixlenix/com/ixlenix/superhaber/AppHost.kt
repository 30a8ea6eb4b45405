package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.android.volley.NetworkDispatcher
import com.squareup.picasso.PicassoProvider
import newsserver.NewsServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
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
        // Frames come as the clock runs, as on a device: an animation that is started again and
        // again (the detail's swipe hint) then can't keep a looper idle from ever ending.
        ShadowChoreographer.setPaused(true)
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

    /**
     * Lets the app run for [millis], drawing the window every step as a device's frames do, so
     * that what moves on only while drawn (a drawer sliding, a pager's smooth scroll) gets there.
     */
    fun runDrawn(millis: Long) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.draw(canvas)
        }
    }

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

    /**
     * The feed list of the pager's current page (the pager keeps its neighbours laid out too); a
     * page of search results or of an author is tagged -1.
     */
    fun currentFeed(): RecyclerView? {
        val pager = activity.currentViewPager ?: return null
        return (pager.findViewWithTag<View>(pager.currentItem) ?: pager.findViewWithTag<View>(-1)) as? RecyclerView
    }

    /** The texts shown in the current page's feed. */
    fun feedTexts(): List<String> = currentFeed()?.let { shownTexts(it) } ?: emptyList()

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

    /** The first view shown under [root] whose text is [text]. */
    fun shownText(text: String, root: View = activity.window.decorView): TextView? {
        var found: TextView? = null
        fun walk(view: View) {
            if (found != null || !view.isShown) return
            if (view is TextView && view.text.toString() == text) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** A finger's tap on [view]: down and up at its middle, as touch listeners and clicks get it. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        run(100)
    }

    /** A click on the shown text [text], taken by the nearest view that listens for clicks (a drawer row...). */
    fun clickText(text: String, root: View = activity.window.decorView) {
        var view: View? = shownText(text, root) ?: throw AssertionError("\"$text\" is not on the screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        run(100)
    }

    /** The card of a list (the item view of its RecyclerView) that shows [text]. */
    fun card(text: String): View? {
        var view: View? = shownText(text) ?: return null
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        return view
    }

    /** The current feed's cell at adapter [position], once the list has scrolled to it. */
    fun cell(position: Int): View {
        val list = currentFeed()!!
        list.scrollToPosition(position)
        check(waitUntil(5) { list.layoutManager!!.findViewByPosition(position) != null }) { "no cell $position" }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    /** The server's post [id], which a test may change before the app asks for it. */
    fun post(id: String): org.json.JSONObject {
        val posts = server.data.getJSONArray("posts")
        return (0 until posts.length()).map { posts.getJSONObject(it) }.first { it.getString("id") == id }
    }

    /** The page of the details pager that is on screen. */
    fun detailPage(): View? {
        val pager = activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX }
    }

    /**
     * A pull to refresh's end: the spinner's move is a view animation, which ends (and calls the
     * app's listener) only as the screen is drawn; Robolectric draws nothing, so the call is made here.
     */
    fun refresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Volley's network threads now running (each request queue started has its own). */
    fun volleyThreads(): Int = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher }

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
