package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.preference.PreferenceManager
import android.util.Log
import ixlenix.com.ixlenix.superhaber.Tipler.Kategori
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.superhaber.Tipler.NativeStylesAd
import org.json.JSONObject

/**
 * Settings sent by the server's /config answer. Every value has a default until loadFromJson
 * fills it. The values that must survive a restart are also stored in the default preferences,
 * under the same keys as in the JSON, where İndirici.loadFromCookies and the read functions
 * below find them.
 */
object Config {
    var menu_type = 1
    var menu_height_ratio = 4.0
    var list_spacing = 16
    var postPageType = 0
    var sayfaBaşınaHaberSayısı = 20
    var comments_per_page = 10
    var barTextColor = Color.BLACK
    var category_text_color = "#ffffff"
    var line_color = "#e0e0e0"
    var category_icon = ""
    var styleParams = ""
    var listeGaleriVarsayılanOlsun = false
    var invisible_tab_buttons = false
    var enable_click_on_author = true
    var cut_slider_news = false
    var breaking_news = false
    var manşetteÜstÜsteBinenResimler = false
    var haberDetayındaÜstÜsteBinenResimler = false
    var enable_preview_summary_if_available = false
    var haberÖzetiÖnizlemedeSatırSayısıSınırı = 3
    var answer_comment = false
    var report_comment = false
    var like_comment = false
    var dislike_comment = false
    var admobAppId = ""
    var admobGeçişReklamıId = ""
    var admobBannerId = ""
    var kaçKereGeriTuşunaBasmadaBirReklamGösterilsin = 3
    var live_stream_url = ""
    var nativeStylesAd: NativeStylesAd? = null

    /**
     * Preview templates of the list cells, repeated from the start: cell i uses
     * loop[i mod loop.size], shown with layout haber_onizlemesi_N.
     */
    var loop = arrayListOf(0)

    /**
     * Fills Config from the /config answer. A key that is absent keeps the current value.
     */
    fun loadFromJson(json: JSONObject) {
        menu_type = json.optInt("menu_type", menu_type)
        menu_height_ratio = json.optDouble("menu_height_ratio", menu_height_ratio)
        list_spacing = json.optInt("list_spacing", list_spacing)
        postPageType = json.optInt("postPageType", postPageType)
        sayfaBaşınaHaberSayısı = json.optInt("sayfaBaşınaHaberSayısı", sayfaBaşınaHaberSayısı)
        comments_per_page = json.optInt("comments_per_page", comments_per_page)
        if (json.has("barTextColor")) barTextColor = Color.parseColor(json.getString("barTextColor"))
        category_text_color = json.optString("category_text_color", category_text_color)
        line_color = json.optString("line_color", line_color)
        category_icon = json.optString("category_icon", category_icon)
        styleParams = json.optString("style_params", styleParams)
        listeGaleriVarsayılanOlsun = json.optBoolean("listeGaleriVarsayılanOlsun", listeGaleriVarsayılanOlsun)
        invisible_tab_buttons = json.optBoolean("invisible_tab_buttons", invisible_tab_buttons)
        enable_click_on_author = json.optBoolean("enable_click_on_author", enable_click_on_author)
        cut_slider_news = json.optBoolean("cut_slider_news", cut_slider_news)
        breaking_news = json.optBoolean("breaking_news", breaking_news)
        manşetteÜstÜsteBinenResimler = json.optBoolean("manşetteÜstÜsteBinenResimler", manşetteÜstÜsteBinenResimler)
        haberDetayındaÜstÜsteBinenResimler = json.optBoolean("haberDetayındaÜstÜsteBinenResimler", haberDetayındaÜstÜsteBinenResimler)
        enable_preview_summary_if_available = json.optBoolean("enable_preview_summary_if_available", enable_preview_summary_if_available)
        haberÖzetiÖnizlemedeSatırSayısıSınırı = json.optInt("haberÖzetiÖnizlemedeSatırSayısıSınırı", haberÖzetiÖnizlemedeSatırSayısıSınırı)
        answer_comment = json.optBoolean("answer_comment", answer_comment)
        report_comment = json.optBoolean("report_comment", report_comment)
        like_comment = json.optBoolean("like_comment", like_comment)
        dislike_comment = json.optBoolean("dislike_comment", dislike_comment)
        admobAppId = json.optString("admobAppId", admobAppId)
        admobGeçişReklamıId = json.optString("admobGeçişReklamıId", admobGeçişReklamıId)
        admobBannerId = json.optString("admobBannerId", admobBannerId)
        kaçKereGeriTuşunaBasmadaBirReklamGösterilsin = json.optInt("kaçKereGeriTuşunaBasmadaBirReklamGösterilsin", kaçKereGeriTuşunaBasmadaBirReklamGösterilsin)
        live_stream_url = json.optString("live_stream_url", live_stream_url)
        nativeStylesAd = NativeStylesAd(json.optString("detail_unit_id", nativeStylesAd?.adUnitId ?: ""),
                json.optInt("detail_unit_width", nativeStylesAd?.width ?: 0),
                json.optInt("detail_unit_height", nativeStylesAd?.height ?: 0))
        if (json.has("loop")) {
            val dizi = json.getJSONArray("loop")
            loop = ArrayList((0 until dizi.length()).map { dizi.getInt(it) })
        }

        val editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit()
        editor.putInt("menu_type", menu_type)
        editor.putString("style_params", styleParams)
        editor.putString("category_text_color", category_text_color)
        editor.putBoolean("answer_comment", answer_comment)
        editor.putBoolean("report_comment", report_comment)
        editor.putBoolean("like_comment", like_comment)
        editor.putBoolean("dislike_comment", dislike_comment)
        editor.putString("detail_unit_id", nativeStylesAd!!.adUnitId)
        editor.putInt("detail_unit_width", nativeStylesAd!!.width)
        editor.putInt("detail_unit_height", nativeStylesAd!!.height)
        editor.putBoolean("enable_click_on_author", enable_click_on_author)
        editor.putBoolean("listeGaleriVarsayılanOlsun", listeGaleriVarsayılanOlsun)
        editor.putString("color_primary", json.optString("color_primary", readColorPrimary()))
        editor.putString("color_accent", json.optString("color_accent", readColorAccent()))
        editor.putString("male_header_link", json.optString("male_header_link", readMaleHeaderLink()))
        editor.putString("female_header_link", json.optString("female_header_link", readFemaleHeaderLink()))
        if (json.has("use_browser_parameters")) {
            val dizi = json.getJSONArray("use_browser_parameters")
            editor.putStringSet("use_browser_parameters", (0 until dizi.length()).map { dizi.getString(it) }.toSet())
        }
        editor.apply()
    }

    /**
     * The colours and header images are read from the preferences, so the bar is drawn in the last
     * known colours even before this start's /config answer arrives.
     */
    fun readColorPrimary(): String = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getString("color_primary", "#ffffff")

    fun readColorAccent(): String = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getString("color_accent", "#000000")

    fun readMaleHeaderLink(): String = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getString("male_header_link", "")

    fun readFemaleHeaderLink(): String = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getString("female_header_link", "")

    /**
     * True when the primary colour is dark enough to need light status bar icons (perceived
     * brightness below half).
     */
    val isColorPrimaryDark: Boolean
        get() {
            val renk = Color.parseColor(readColorPrimary())
            return Color.red(renk) * 299 + Color.green(renk) * 587 + Color.blue(renk) * 114 < 128000
        }

    /**
     * Locations of the components of the given types, in list order. The n-th entry belongs to the
     * component that getComponent returns for index n.
     */
    private fun konumlar(components: List<ListComponent>, vararg tipler: String): ArrayList<Int> {
        return ArrayList(components.filter { tipler.contains(it.type) }.map { it.location })
    }

    fun getLocationsOf(type: String, components: List<ListComponent>) = konumlar(components, type)
    fun getManşetLocations(components: List<ListComponent>) = konumlar(components, "slider")
    fun getİnceManşetLocations(components: List<ListComponent>) = konumlar(components, "thin-slider")
    fun getTümİkililerLocations(components: List<ListComponent>) = konumlar(components, "half-slider", "square-half-slider")
    fun getİkiliKareLocations(components: List<ListComponent>) = konumlar(components, "square-half-slider")
    fun getDövizLocations(components: List<ListComponent>) = konumlar(components, "currencies")
    fun getGazetelerLocations(components: List<ListComponent>) = konumlar(components, "newspapers")
    fun getAuthorsLocations(components: List<ListComponent>) = konumlar(components, "authors")
    fun getNativeStylesLocations(components: List<ListComponent>) = konumlar(components, "native-styles-ad")
    fun getAuthorHeaderLocation(components: List<ListComponent>) = konumlar(components, "author-header")
    fun getCustomRenderingLocations(components: List<ListComponent>) = konumlar(components, "custom-rendering-ad")
    fun getWebviewLocations(components: List<ListComponent>) = konumlar(components, "adpro")
    fun getTekliManşetLocations(components: List<ListComponent>) = konumlar(components, "headline")
    fun getFourBoxLocations(components: List<ListComponent>) = konumlar(components, "four-box")

    /**
     * Locations of all components. caller only names the asker in the log.
     */
    fun getComponentLocations(components: List<ListComponent>, caller: String): ArrayList<Int> {
        val sonuç = ArrayList(components.map { it.location })
        Log.i("componentdebug", "$caller: $sonuç")
        return sonuç
    }

    /**
     * The index-th component of the tab whose type is one of types, or null when there is none.
     */
    fun getComponent(sekme: Sekme, types: ArrayList<String>, index: Int): ListComponent? {
        return sekme.components.filter { types.contains(it.type) }.getOrNull(index)
    }

    /**
     * Template of list cell sıra. With includingDoublePosts, sıra counts previews instead of cells
     * and the template of the cell holding that preview is returned.
     */
    fun getLoopTypeAt(sıra: Int, includingDoublePosts: Boolean): Int {
        if (includingDoublePosts) return getLoopUntilIncludingDoublePosts(sıra + 1).last()
        return loop[sıra.mod(loop.size)]
    }

    /**
     * Templates of cells 0 until n.
     */
    fun getLoopUntil(n: Int): List<Int> = (0 until n).map { getLoopTypeAt(it, false) }

    /**
     * Templates of the cells needed to hold n previews; a double cell holds two.
     */
    fun getLoopUntilIncludingDoublePosts(n: Int): List<Int> {
        val şablonlar = ArrayList<Int>()
        var tutulan = 0
        while (tutulan < n) {
            val şablon = getLoopTypeAt(şablonlar.size, false)
            şablonlar.add(şablon)
            tutulan += if (çiftliMi(şablon)) 2 else 1
        }
        return şablonlar
    }

    /**
     * True for a template that shows two previews side by side (haber_onizlemesi_6).
     */
    fun çiftliMi(şablon: Int): Boolean = şablon == 6

    fun categoryHasChild(kategori: Kategori): Boolean = KategoriMenüsüDüzenleyici.kategoriler.any { it.parentId == kategori.id }
}
