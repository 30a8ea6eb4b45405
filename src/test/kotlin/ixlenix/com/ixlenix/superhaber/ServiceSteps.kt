package ixlenix.com.ixlenix.superhaber

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Steps of the service jobs' tests (comments, bookmarks, authors, newspapers, schedule, live TV).

/** Starts the app and waits for the first feed. */
fun AppHost.startToFeed(): AppHost {
    launch()
    check(waitUntil(60) { feedList() != null }) { "no feed on screen" }
    return this
}

/** Waits until [text] is shown (under [root]) and returns its view. */
fun AppHost.await(text: String, root: () -> View = { activity.window.decorView }): TextView {
    var view: TextView? = null
    check(waitUntil(30) { shownText(text, root()).also { view = it } != null }) { "\"$text\" never shown" }
    return view!!
}

/** The dialog on screen, after [open] showed it. */
fun AppHost.dialog(open: () -> Unit): AlertDialog {
    val before = ShadowDialog.getLatestDialog()
    open()
    val shown = ShadowDialog.getLatestDialog()
    check(shown != null && shown !== before && shown.isShowing) { "no dialog opened" }
    return shown as AlertDialog
}

/** Presses the dialog's "Gönder" (positive) button and waits until a new toast says something. */
fun AppHost.sendAndToast(dialog: AlertDialog): String {
    val count = ShadowToast.shownToastCount()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    check(waitUntil(20) { ShadowToast.shownToastCount() > count }) { "no toast after sending" }
    return ShadowToast.getTextOfLatestToast()
}

/** Runs [action] and waits for the toast it brings. */
fun AppHost.toastOf(action: () -> Unit): String {
    val count = ShadowToast.shownToastCount()
    action()
    check(waitUntil(20) { ShadowToast.shownToastCount() > count }) { "no toast" }
    return ShadowToast.getTextOfLatestToast()
}

/** Opens the category drawer (at once: Robolectric draws no slide) and lets it settle. */
fun AppHost.drawer(): View {
    activity.findViewById<android.support.v4.widget.DrawerLayout>(R.id.drawer_layout).openDrawer(android.view.Gravity.START, false)
    run(500)
    return activity.findViewById(R.id.nav_view)
}

/**
 * Taps the drawer's row [text], then ends the drawer's closing slide at once (Robolectric draws
 * no frames that would move it).
 */
fun AppHost.drawerRow(text: String) {
    clickText(text, drawer())
    activity.findViewById<android.support.v4.widget.DrawerLayout>(R.id.drawer_layout).closeDrawer(android.view.Gravity.START, false)
    run(500)
}

/** The page of the open detail pager that shows [title]. */
fun AppHost.detailPage(title: String): View {
    val pager = activity.findViewById<ViewGroup>(R.id.detaylarViewPager)
    var page: View? = null
    check(waitUntil(30) { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { shownText(title, it) != null }.also { page = it } != null }) { "no detail page shows \"$title\"" }
    return page!!
}

/** What the app told the user last: its log bar's text, or a toast while the bar can't be seen. */
fun AppHost.told(): String? {
    val bar = activity.findViewById<TextView>(R.id.logTextView).text?.toString()
    return if (ShadowToast.shownToastCount() > 0) ShadowToast.getTextOfLatestToast() + " | " + bar else bar
}

/**
 * The categories as gazeteoku.com's expandable drawer places them: the home category, then the
 * newspapers group, then a group of authors (its items carry the tab their feed is read from; the
 * drawer starts with this group open); the others follow.
 */
fun AppHost.gazeteokuMenu() {
    val categories = server.data.getJSONArray("categories")
    val all = (0 until categories.length()).map { categories.getJSONObject(it) }
    val items = org.json.JSONArray()
    for ((id, name) in listOf("a1" to "Ayşe Yılmaz", "a2" to "Mehmet Demir")) {
        val tab = org.json.JSONObject().put("title", name).put("post_type", 3).put("site", "haberler").put("source", id)
        items.put(org.json.JSONObject().put("id", id).put("title", name).put("logo", "${server.root}/img/yazar-$id.png").put("tabs", org.json.JSONArray().put(tab)))
    }
    val authors = org.json.JSONObject().put("id", "yazar-menusu").put("title", "Yazarlar").put("items", items)
    val ordered = listOf(all[0], all.first { it.getString("id") == "newspapers" }, authors) + all.drop(1).filter { it.getString("id") != "newspapers" }
    server.data.put("categories", org.json.JSONArray(ordered))
}

/** The texts that the feed of the pager's current tab shows (the pager keeps its neighbours laid out too). */
fun AppHost.tabFeedTexts(): List<String> {
    val pager = activity.currentViewPager ?: return emptyList()
    // A search or author page has one tab, whose list is tagged -1.
    val feed = pager.findViewWithTag<View>(if (activity.mevcutSolKategoriNumarası < 0) -1 else pager.currentItem) ?: return emptyList()
    return shownTexts(feed)
}
