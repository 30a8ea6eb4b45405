/*
 * Builds the request link for one preview section and then fills the shared preview lists, either
 * by parsing the already held JSON in İndirici.yazarlarınSonYazıları or by sending a POST request
 * whose answer goes to PreviewLoadListener. The class is a Function3, so callers invoke it with a
 * position, a component index and an optional component id. All state shared with other loaders
 * comes in through Ref holders: one list-of-lists per container kind, the kalan* counters, the
 * normallerİndirildi flag and the önEk list of previews already shown. On the local path, each
 * JSON item becomes an Önizleme and is routed by position. Then the counters are zeroed and önEk
 * is either redrawn through ÖnizlemeDüzenleyici.önizlemeleriYenile or rendered as rows in
 * toLinearLayout.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.ixlenix.superhaber.Tipler.Gazete
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Yazar
import ixlenix.com.ixlenix.superhaber.Tipler.YazarveHaberAjansıGazeteoku
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.TinyDB
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.YazarHaberi

import com.android.volley.Request

import de.hdodenhof.circleimageview.CircleImageView

import java.net.URLEncoder

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

// Loads one preview section: builds the link for the given position and either
// fills the containers from the favourite authors' latest posts or requests the
// link from the API.
internal class FeedSectionLoader(
                                   val sekmeIn: Int,
                                   val indirilecekSekme: Sekme,
                                   val offset: Int,
                                   private val catI: Int,
                                   private val forceLink: String?,
                                   val sekme: Int,
                                   val downloadedItems: Ref.IntRef,
                                   val önEk: ArrayList<Önizleme>,
                                   val normallerİndirildi: Ref.BooleanRef,
                                   val önizlemeler: Ref.ObjectRef<ArrayList<Önizleme>>,
                                   val manşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val ikiliHaberler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val yazarlar: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val inceManşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val tekliManşetler: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val fourBoxes: Ref.ObjectRef<ArrayList<ArrayList<Önizleme>>>,
                                   val kalanPrependler: Ref.IntRef,
                                   val kalanManşetler: Ref.IntRef,
                                   val kalanİkililer: Ref.IntRef,
                                   val kalanServisler: Ref.IntRef,
                                   val kalanYazarlar: Ref.IntRef,
                                   val kalanİnceManşetler: Ref.IntRef,
                                   val kalanTekliManşetler: Ref.IntRef,
                                   val kalanFourBoxes: Ref.IntRef,
                                   val srl: SwipeRefreshLayout?,
                                   val hedefSekme: RecyclerView?,
                                   val dövizler: Ref.ObjectRef<ArrayList<ArrayList<Döviz>>>,
                                   val gazeteler: Ref.ObjectRef<ArrayList<ArrayList<Gazete>>>,
                                   val scrollListenerAttacher: ScrollListenerAttacher,
                                   val toLinearLayout: LinearLayout?,
                                   ) : Function3<Int, Int, String, Unit> {

    // overrideWithComponentId defaults to empty
    operator fun invoke(yer: Int, componentIndex: Int) = invoke(yer, componentIndex, "")

    // yer picks the container (0 feed, 1 slider, 2 half slider, 4 authors, 5 thin slider, 6
    // headline, 7 four-box). componentIndex is the component index within that kind.
    // overrideWithComponentId, when not empty, replaces the link with that component id.
    override fun invoke(yer: Int, componentIndex: Int, overrideWithComponentId: String) {
        // Diagnostic logging only, limited to calls whose sekmeIn is 2.
        if (sekmeIn == 2) {
            Log.i("beyaztracker", "c yer: $yer")
        }

        // The link is built in stages, and each later stage replaces the earlier result. The order
        // of precedence is the position link, then #search, #author, the author tab, forceLink,
        // overrideWithComponentId, and finally the expandable menu selection.
        var link = ""
        // The feed position uses the last-articles endpoint for the "Favori Yazarlar" tab. Every
        // other tab uses a paged posts query built from count, offset and the optional filters
        // below.
        if (yer == 0) {
            link = when {
                (indirilecekSekme.name == "Favori Yazarlar") -> {
                    // Reloads the saved liked author ids, because the local path later keeps only
                    // feed items whose author id is in this list.
                    YazarHaberi.beğenilmişYazarlar = TinyDB(MainActivity.activity).getListString("beğenilmiş_yazarlar")
                    "${ThisApp.baseUrl}/last-articles"
                }
                else -> {
                    // Each optional filter becomes "&key=value" only when the tab field is set,
                    // and otherwise becomes an empty string. For example, with only topicId 12
                    // set, the link ends in "&offset=0&topic_id=12". The final order is location,
                    // category, post_type, tag, not_in_sortings, then topic_id.
                    val topicIdlink = if (indirilecekSekme.topicId != null) "&topic_id=${indirilecekSekme.topicId}" else ""
                    val locationlink = if (indirilecekSekme.location != null) "&location=${indirilecekSekme.location}" else ""
                    val categorylink = if (indirilecekSekme.category != null) "&category=${indirilecekSekme.category}" else ""
                    // The post type is sent as its number, converted by
                    // SalihFuncLib.haberTipindenSayı.
                    val postTypelink = if (indirilecekSekme.postType != null) {
                        "&post_type=${SalihFuncLib.haberTipindenSayı(indirilecekSekme.postType!!)}"
                    } else ""
                    val tag = if (indirilecekSekme.tag != null) "&tag=${indirilecekSekme.tag}" else ""
                    val not_in_sortings = if (indirilecekSekme.not_in_sortings != null) "&not_in_sortings=${indirilecekSekme.not_in_sortings}" else ""
                    "${ThisApp.baseUrl}/posts?count=${Config.sayfaBaşınaHaberSayısı}&offset=${offset}${locationlink}${categorylink}${postTypelink}${tag}${not_in_sortings}${topicIdlink}"
                }
            }
            Log.i("indirmelinki", link)
        } else if (yer == 1) {
            // When Config.getComponent finds no component, the interpolated id is the text "null".
            // The link then ends in "null", and the checks before both load paths skip the load.
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("slider"), componentIndex)?.id}"
        } else if (yer == 2) {
            // The half slider position accepts either of two component kinds.
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("half-slider","square-half-slider"), componentIndex)?.id}"
        } else if (yer == 4) {
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("authors"), componentIndex)?.id}"
        } else if (yer == 5) {
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("thin-slider"), componentIndex)?.id}"
        } else if (yer == 6) {
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("headline"), componentIndex)?.id}"
        } else if (yer == 7) {
            link = "${ThisApp.baseUrl}/posts?component_id=${Config.getComponent(indirilecekSekme, arrayListOf("four-box"), componentIndex)?.id}"
        }

        // A "#search" tab replaces the position link with a search query. The tab name is the
        // query, and it is URL-encoded with the one-argument encode.
        if (indirilecekSekme.category == "#search") {
            link = "${ThisApp.baseUrl}/posts/search?query=${URLEncoder.encode(indirilecekSekme.name)}&count=${Config.sayfaBaşınaHaberSayısı}&offset=${offset}"
        }
        if (indirilecekSekme.category == "#author") {
            // For an "#author" tab, the tab's tag field is used as the author id.
            link = "${ThisApp.baseUrl}/posts?author_id=${indirilecekSekme.tag}&count=${Config.sayfaBaşınaHaberSayısı}&offset=${offset}"
        }

        // The indices check keeps an out-of-range catI from throwing. The result is true only when
        // the category at catI has id "authors".
        val isAuthorTab = KategoriMenüsüDüzenleyici.kategoriler.indices.contains(catI) && KategoriMenüsüDüzenleyici.kategoriler[catI].id == "authors"

        if (isAuthorTab) {
            // On this host, the link is built from the tabs of the item selected in the expandable
            // menu. For example, post_type 3, site null and source 7 give
            // "/posts?post_type=3&source=7" after the two replacements below.
            if (ThisApp.homePageUrl == "gazeteoku.com") {
                link = "${ThisApp.baseUrl}/posts"
                link = "$link?post_type=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.post_type}"
                link = "$link&site=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.site}"
                link = "$link&source=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.source}"
                // Only the site and source parameters are dropped when null. A null post_type
                // stays in the link.
                link = link.replace("&source=null", "")
                link = link.replace("&site=null", "")
            } else {
                // Other hosts load the authors component instead.
                link = "${ThisApp.baseUrl}/posts?component_id=authors"
            }
        }

        // forceLink replaces every link built so far.
        if (forceLink != null) link = forceLink

        // A non-empty component id wins even over forceLink.
        if (overrideWithComponentId.isNotEmpty()) {
            link = "${ThisApp.baseUrl}/posts?component_id=$overrideWithComponentId"
        }

        // The flag is consumed once and reset, so later calls build links normally. While set, it
        // shows the chosen name and logo in the toolbar and rebuilds the link the same way as the
        // author tab, overriding every earlier stage.
        if (ExpandableCustomListAdapter.expandableMenudenMiAçıldı) {
            ExpandableCustomListAdapter.expandableMenudenMiAçıldı = false
            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).text = ExpandableCustomListAdapter.seçilenAltMenuİsmi
            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = View.VISIBLE
            İndirici.resimYükle(ExpandableCustomListAdapter.seçilenAltMenuLogosu, MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar), null, false, true, "F1")
            MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = View.VISIBLE
            link = "${ThisApp.baseUrl}/posts"
            link = "$link?post_type=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.post_type}"
            link = "$link&site=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.site}"
            link = "$link&source=${(KategoriMenüsüDüzenleyici.expandableMenuVerileri[ExpandableCustomListAdapter.seçilenMenuİsmi]!! as ArrayList<YazarveHaberAjansıGazeteoku>)[ExpandableCustomListAdapter.seçilenItemIndex!!].tabs.source}"
            link = link.replace("&source=null", "")
            link = link.replace("&site=null", "")
            println("mcmcmc link is -> $link")
        }
        Log.i("linkindirilecek", link)

        // Only the gazeteoku.com host can reach the local path. Every other host clears the flag
        // here and always sends a request.
        if (ThisApp.homePageUrl != "gazeteoku.com") {
            SekmeFragment.favoriYazarlarYenileniyor = false
        }

        // The local path parses the JSON already stored in İndirici.yazarlarınSonYazıları instead
        // of requesting the link.
        if (SekmeFragment.favoriYazarlarYenileniyor) {
            Log.i("salih", "Önizlemeler indiriliyor...")
            // A link ending in "null" skips all parsing, counter resets and redrawing in this
            // branch.
            if (!link.endsWith("null")) {
                val sonucjson = İndirici.yazarlarınSonYazıları
                // Items are parsed only when "data" exists and is not JSON null.
                if (sonucjson?.has("data")!! && sonucjson?.isNull("data") == false) {
                    val data = sonucjson?.getJSONArray("data")

                    Log.i("önizleme2", "Yer " + yer + ", " + sekme + " nolu sekmeye indirilmek üzere 3! Link ile: " + link)

                    // position at which component items are prepended
                    var insertIndex = 0
                    // At the feed position, every item raises downloadedItems, including
                    // duplicates and items filtered out later. That count decides below whether
                    // the paging listener is attached.
                    for (y in 0 until data!!.length()) {
                        if (yer == 0) downloadedItems.element++
                        val json = data.getJSONObject(y)
                        val id = json.getString("id")
                        // When the item has no "list" field, Config.listeGaleriVarsayılanOlsun is
                        // used.
                        val list = if (json.has("list")) json.getBoolean("list") else Config.listeGaleriVarsayılanOlsun
                        val title = json.getString("title")

                        var summary = json.getString("summary")
                        // The literal text "null" for summary is shown as an empty summary.
                        if (summary == "null") summary = ""
                        val cover = json.getJSONObject("images").getString("cover")
                        // The custom image is optional and becomes empty when absent.
                        val custom = if (json.getJSONObject("images").has("custom")) json.getJSONObject("images").getString("custom") else ""
                        val paylaşımLinki =  json.getJSONObject("links").getJSONObject("self").getString("web")
                        val clean_content_link = if (json.has("clean_content_link")) json.getString("clean_content_link") else ""
                        val date = json.getString("published_at")
                        val category = json.getJSONObject("category").getString("name")
                        var siteName: String = ""
                        var site_logo: String = ""
                        var site_id: String = ""
                        // The site object is optional. Fields read before an exception keep their
                        // values; for example, a present name with a missing logo keeps the name
                        // and leaves logo and id empty.
                        try {
                            siteName = json.getJSONObject("site").getString("name")
                            site_logo = json.getJSONObject("site").getString("logo")
                            site_id = json.getJSONObject("site").getString("id")
                        } catch (e: Exception) {

                        }
                        // The category colour is null when the JSON value is null.
                        val kategoriRenkKodu: String? = if (!json.getJSONObject("category").isNull("color")) json.getJSONObject("category").getString("color") else null
                        val postType = json.getJSONObject("post_type")
                        var postTypeResult = postType.getInt("id")
                        val design = postType.getInt("design")
                        val shortTitle = json.getString("short_title")
                        // A comment count of -1 marks a missing or null count.
                        val yorumAdedi = if (!json.isNull("comment_count")) json.getInt("comment_count") else -1
                        val source = F5Spesifik.parseSource(json)

                        val lead = if (json.has("spot_title") && !json.isNull("spot_title")) json.getString("spot_title") else null

                        // The flag is the inverse of show_text_on_image. A missing images entry or
                        // key yields false.
                        val hideTextOnImage = try { !json.getJSONObject("images").getBoolean("show_text_on_image") } catch (e: Exception) {
                            false
                        }

                        var hitcounterUrl = ""
                        if(json.has("hitcounter_url"))
                            hitcounterUrl = json.getString("hitcounter_url")

                        // A missing cover video and the literal text "null" both end up as an
                        // empty string.
                        var cover_video = try { json.getString("cover_video") } catch (e: Exception) { "" }
                        if(cover_video == "null")
                            cover_video = ""

                        // A non-empty cover video turns any post type other than 1 or 3 into
                        // MULTİ. For example, type 2 with a video becomes the MULTİ number, while
                        // type 1 with a video stays 1.
                        if(cover_video.isNotEmpty())
                            if(postTypeResult != 1 && postTypeResult != 3)
                                postTypeResult = SalihFuncLib.haberTipindenSayı(HaberTipi.MULTİ)

                        // The possibly changed number is mapped back to a HaberTipi for the
                        // preview.
                        val haberTipi = SalihFuncLib.sayıdanHaberTipi(postTypeResult)
                        var yazar : Yazar? = YazarYöneticisi.parseYazar(json)
                        val onizleme = Önizleme(id, title, summary, category, date, cover, paylaşımLinki, haberTipi!!, list, shortTitle, lead, hideTextOnImage, kategoriRenkKodu, yazar, yorumAdedi,custom,hitcounterUrl, source, cover_video, design, site_id, siteName, site_logo, clean_content_link)

                        // Ids are compared against önEk, the previews already shown. Only the feed
                        // position uses the result; component positions add items regardless.
                        var isDuplicate = false // already present in önEk
                        for(o in önEk)
                            if(onizleme.id == o.id)
                                isDuplicate = true

                        // At the feed position, a component override after the normal feed has
                        // loaded inserts items at the front, in arrival order. For example, three
                        // items land at indexes 0, 1 and 2 ahead of the existing previews.
                        if(yer == 0 && !isDuplicate) { // yeniler
                            if(overrideWithComponentId.isNotEmpty() && normallerİndirildi.element) { // bir componentin içeriği indirilecekse
                                önizlemeler.element .add(insertIndex, onizleme)
                                insertIndex++
                            }else{

                                // The liked-author list is reread from TinyDB for every item.
                                // Otherwise, an item is kept only when its author id is in this
                                // list.
                                YazarHaberi.beğenilmişYazarlar = TinyDB(MainActivity.activity).getListString("beğenilmiş_yazarlar")
                                // Every pass checks the same condition, and the break after the
                                // first add means an item is added at most once. With an empty
                                // list, nothing is added.
                                for(o in 0 until YazarHaberi.beğenilmişYazarlar.size) {
                                    if (YazarHaberi.beğenilmişYazarlar.contains(onizleme.yazar?.yazarId)) {
                                        önizlemeler.element .add(onizleme)
                                        break
                                    }
                                }
                            }

                        }
                        else if(yer == 1) { // manşet
                            // The outer list grows with empty lists until componentIndex is a
                            // valid slot. For example, size 1 and componentIndex 2 add two empty
                            // lists, and the item goes into list 2. The other kinds below follow
                            // the same pattern.
                            while(manşetler.element .size <= componentIndex)
                                manşetler.element .add(ArrayList())
                            manşetler.element [componentIndex].add(onizleme)

                        }else if(yer == 2) { // ikili haber box'ları
                            while(ikiliHaberler.element .size <= componentIndex)
                                ikiliHaberler.element .add(ArrayList())
                            ikiliHaberler.element [componentIndex].add(onizleme)

                        } else if(yer == 4) { // yazarlar kutusu
                            while(yazarlar.element .size <= componentIndex)
                                yazarlar.element .add(ArrayList())
                            yazarlar.element [componentIndex].add(onizleme)

                        } else if(yer == 5) { // ince manşet
                            while(inceManşetler.element .size <= componentIndex)
                                inceManşetler.element .add(ArrayList())
                            inceManşetler.element [componentIndex].add(onizleme)

                        }else if(yer == 6) { // tekli manşetler
                            while(tekliManşetler.element .size <= componentIndex)
                                tekliManşetler.element .add(ArrayList())
                            tekliManşetler.element [componentIndex].add(onizleme)

                        }else if(yer == 7) { // four-box
                            while(fourBoxes.element .size <= componentIndex)
                                fourBoxes.element .add(ArrayList())
                            fourBoxes.element [componentIndex].add(onizleme)
                        }

                    }

                    var total : Int? = null // total result count reported by the API
                    if(sonucjson?.has("pagination") == true) {
                        val pagination = sonucjson?.getJSONObject("pagination")
                        // The total is read with a direct cast to Int.
                        if(pagination!!.has("total"))
                            total = pagination.get("total") as Int
                    }
                    // For searches, a toast is shown only for the first page, while önEk is still
                    // empty. It reports no results when data is empty, and the total when the API
                    // gave one.
                    if(indirilecekSekme.category == "#search") {
                        if(önEk.size <= 0) {
                            if(data.length() <= 0)
                                Toasty.makeText(MainActivity.activity, "Sonuç bulunamadı.", Toast.LENGTH_SHORT)
                            else if(total != null) {
                                Toasty.makeText(MainActivity.activity, "$total sonuç bulundu.", Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
                // This is set even when "data" was missing, so the section still counts as loaded.
                normallerİndirildi.element = true

                // signal önizlemeleriYenile
                kalanPrependler.element = 0
                // Zeroing every counter tells other loaders sharing these Refs that nothing is
                // pending.
                kalanManşetler.element = 0
                kalanİkililer.element = 0
                kalanServisler.element = 0
                kalanYazarlar.element = 0
                kalanİnceManşetler.element = 0
                kalanTekliManşetler.element = 0
                kalanFourBoxes.element = 0
                var normalsDownloaded = normallerİndirildi.element
                // The counters were just zeroed and the flag was just set, so this branch is
                // entered every time this path runs.
                if (normalsDownloaded && kalanPrependler.element == 0 && kalanManşetler.element == 0  && kalanİkililer.element == 0 && kalanServisler.element == 0 && kalanYazarlar.element == 0 && kalanİnceManşetler.element == 0  && kalanTekliManşetler.element == 0  && kalanFourBoxes.element == 0) {
                    // Every collected preview is appended to önEk, which from here on is the list
                    // that gets drawn.
                    önEk.addAll(önizlemeler.element )

                    // Stops the pull-to-refresh spinner, if one was given.
                    srl?.isRefreshing = false

                    // scroll on change of content
                    if(offset == 0) {
                        try {
                            // Only the first page scrolls back to the top, and any failure in
                            // doing so is ignored.
                            hedefSekme?.scrollToPosition(0)
                        }catch (e: Exception) {}
                    }

                    Log.i("scrolllistendebug", "if "+önEk.size+" != " + offset + " will assign to " + indirilecekSekme.name)
                    Log.i("beyaztracker", "g yer: "+yer+" Now should provide to call önizlemeleriYenile: önEk.count() = "+önEk.size+" != "+offset)

                    // Redraws only when önEk grew past the offset, or for a NULL post type, and
                    // only when a RecyclerView exists. For example, offset 20 with no new items
                    // keeps the size at 20 and goes to the else branch. The last argument marks a
                    // later page.
                    if((önEk.size != offset || indirilecekSekme.postType == HaberTipi.NULL) && hedefSekme != null) {
                        Log.i("önizleme", "önizlemeleriYenile çağırıldı D")
                        ÖnizlemeDüzenleyici.önizlemeleriYenile(hedefSekme, MainActivity.activity, önEk, inceManşetler.element , manşetler.element , tekliManşetler.element , fourBoxes.element , ikiliHaberler.element , dövizler.element , yazarlar.element , gazeteler.element , sekme, offset>0)

                        Log.i("scrolllistendebug", "if "+downloadedItems.element+" >= " + Config.sayfaBaşınaHaberSayısı + " will assign to " + indirilecekSekme.name)
                        // The paging listener is attached only after a full page arrives. For
                        // example, with a page size of 20, 12 items attach nothing, so no further
                        // page is loaded.
                        if(downloadedItems.element >= Config.sayfaBaşınaHaberSayısı)
                            scrollListenerAttacher.invoke(isAuthorTab)
                    }else{
                        // Without a redraw, a given linear layout gets one inflated row per
                        // preview in önEk. The layout stays transparent while the rows are built.
                        if (toLinearLayout != null) {
                            try {
                                toLinearLayout.alpha = 0f
                                var index = 0
                                for (önizleme in önEk) {
                                    val out = LayoutInflater.from(MainActivity.activity).inflate(R.layout.yazarin_baska_haberi, toLinearLayout, false)
                                    out.findViewById<TextView>(R.id.yazarınDiğerHaberiDate).text = önizleme.date
                                    out.findViewById<TextView>(R.id.yazarınDiğerHaberiTitle).text = önizleme.shortTitle
                                    // The index is copied per row because the lambda would
                                    // otherwise capture the changing variable, and every row would
                                    // open the final index.
                                    val cachedYazarHaberiI = index
                                    out.setOnClickListener {
                                        DetayYöneticisi.shouldNotCenterPreview = true
                                        // Opens the detail pager at the row's position within
                                        // önEk.
                                        DetayYöneticisi.detaylarıÇiz(MainActivity.activity, cachedYazarHaberiI, önEk, MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager), null, true, ArrayList())
                                        DetayFragment.cancelTimers()
                                    }
                                    toLinearLayout.addView(out)
                                    index++
                                }
                                toLinearLayout.alpha = 1f
                            } catch (e: Exception) {}
                        } else {
                            // When there is neither a redraw nor a linear layout, the adapter is
                            // notified and the scroll listener is removed, so no more pages are
                            // requested.
                            if (hedefSekme?.adapter != null) {
                                (hedefSekme.adapter as ÖnizlemeAdaptörü).onClearedScrollListener()
                            }
                            hedefSekme?.setOnScrollListener(null)
                        }
                    }
                }
                Log.i("önizleme", "Önizlemeler"+" indirildi")
            }
        }else{
            Log.i("salih", "Önizlemeler"+" indiriliyor...")
            if (!link.endsWith("null")) {
                // The network path sends a POST with no body. The answer goes to
                // PreviewLoadListener, along with this loader, the position, the link and the
                // author-tab flag, and errors go to NoOpErrorListener.
                val önizlemeTalebi = BilginJsonObjectRequest(Request.Method.POST, link, null,
                    PreviewLoadListener(this, yer, link, overrideWithComponentId, componentIndex, isAuthorTab, "Önizlemeler"),
                    NoOpErrorListener)
                // Preview requests go to the activity's preview queue. The bar's loading icon turns
                // until a preview answer resets the count (PreviewLoadListener).
                MainActivity.activity.önizlemeQueue.add(önizlemeTalebi)
                // Raises the pending-load count by one, under the tag "önizlemelerTalebi".
                MainActivity.activity.yüklenenlerSayısına(1, "önizlemelerTalebi")
            }
            // This is logged for every request-path call, including those skipped because the link
            // ended in "null".
            Log.i("önizleme", "Ne oldu?: $link")
        }
    }

}
