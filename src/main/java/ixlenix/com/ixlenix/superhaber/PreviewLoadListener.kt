/*
 * Handles the JSON reply of one feed request: each article under "data" is turned into an Önizleme
 * and filed into one of the FeedSectionLoader's collections, chosen by position and
 * componentOrder. Several of these listeners share one loader and talk through its mutable
 * .element holders. Each reply either sets normallerİndirildi (the main request) or decrements its
 * own kalan counter. The reply that finds the main request done and every counter at zero merges
 * önizlemeler into önEk. It then fills toLinearLayout, detaches scrolling, or hands all
 * collections to ÖnizlemeDüzenleyici.önizlemeleriYenile.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Yazar
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.TinyDB
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.YazarHaberi

import com.android.volley.Response

import org.json.JSONObject

internal class PreviewLoadListener(
    val loader: FeedSectionLoader,
    private val position: Int,
    private val link: String?,
    private val overrideComponentId: String,
    private val componentOrder: Int,
    private val isAuthorsTab: Boolean,
    private val name: String
) : Response.Listener<JSONObject> {

    /**
     * Parsing is skipped when "data" is absent or JSON null, but the counter bookkeeping after the
     * parse block still runs, so such a reply still counts as finished for the batch.
     */
    override fun onResponse(response: JSONObject?) {

        MainActivity.activity.yüklenenleriSıfırla("önizlemelerTalebi finished")
        if (loader.sekmeIn == 2)
            Log.i("beyaztracker", "d yer: $position")
        Log.i(
            "önizleme2",
            "Yer " + position + ", " + loader.sekme + " nolu sekmeye indirilmek üzere 2! Link ile: " + link
        )

        Log.i("jsondata", response?.toString())
        if (response!!.has("data")) {
            // For the last-articles endpoint the whole response object, not just its array, is
            // stored in İndirici, before "data" is checked for null.
            if (link == ThisApp.baseUrl + "/last-articles") {
                İndirici.yazarlarınSonYazıları = response
            }

            if (response.isNull("data") == false) {
                val articles = response
                    .getJSONArray("data")
                Log.i(
                    "önizleme2",
                    "Yer " + position + ", " + loader.sekme + " nolu sekmeye indirilmek üzere 3! Link ile: " + link
                )
                // Insertion point for override-component items at the head of önizlemeler; it
                // grows with each insert, so three such items land at indices 0, 1 and 2 in reply
                // order rather than reversed.
                var prependIndex = 0
                for (haberNo in 0 until articles.length()) {
                    // Only position 0 replies feed downloadedItems, and every article counts,
                    // including ones dropped later as duplicates; the total later decides whether
                    // a scroll listener is attached.
                    if (position == 0)
                        loader.downloadedItems.element++
                    val currentArticle = articles
                        .getJSONObject(haberNo)
                    val id = currentArticle.getString("id")
                    // The Config default holds unless the article carries its own "list" key.
                    var isList = Config.listeGaleriVarsayılanOlsun

                    if (currentArticle.has("list")) {
                        isList = currentArticle.getBoolean("list")
                    }
                    val title = currentArticle.getString("title")
                    var summary = currentArticle.getString("summary")
                    // A JSON null summary comes back from getString as the text "null", so it is
                    // turned into an empty summary.
                    if (summary == "null") {
                        summary = ""
                    }
                    // The cover, links.self.web, published_at, category.name, post_type.id and
                    // short_title fields are read with no presence check, unlike the optional
                    // fields guarded by has(), isNull() or try.
                    val cover = currentArticle.getJSONObject("images")
                        .getString("cover")
                    var custom = ""
                    if (currentArticle.getJSONObject("images")
                            .has("custom")
                    ) {
                        custom = currentArticle.getJSONObject("images")
                            .getString("custom")
                    }
                    val paylaşımLinki = currentArticle.getJSONObject("links")
                        .getJSONObject("self").getString("web")
                    var clean_content_link = ""
                    if (currentArticle.has("clean_content_link")) {
                        clean_content_link = currentArticle.getString("clean_content_link")
                    }

                    val yayınTarihi = currentArticle.getString("published_at")
                    val kategoriAdı = currentArticle.getJSONObject("category")
                        .getString("name")
                    var siteName = ""
                    var siteLogo = ""
                    var siteId = ""
                    // The site reads are nested, so a missing name also leaves logo and id empty,
                    // and a missing logo leaves id empty; each field stays "" when its read fails.
                    try {
                        siteName = currentArticle.getJSONObject("site")
                            .getString("name")
                        try {
                            siteLogo = currentArticle.getJSONObject("site")
                                .getString("logo")
                            try {
                                siteId = currentArticle.getJSONObject("site")
                                    .getString("id")
                            } catch (e: Exception) {

                            }
                        } catch (e: Exception) {

                        }
                    } catch (e: Exception) {

                    }
                    // Stays null when the category's color is JSON null.
                    var categoryColor: String? = null
                    if (!currentArticle.getJSONObject("category").isNull("color"))
                        categoryColor = currentArticle.getJSONObject("category")
                            .getString("color")
                    var type = currentArticle.getJSONObject("post_type").getInt("id")
                    var design = 0
                    if (currentArticle.getJSONObject("post_type").has("design"))
                        design = currentArticle.getJSONObject("post_type").getInt("design")
                    val shortTitle = currentArticle.getString("short_title")
                    // -1 marks a JSON null comment count, so it differs from a real count of 0.
                    var commentCount = -1
                    if (!currentArticle.isNull("comment_count")) commentCount =
                        currentArticle.getInt("comment_count")
                    val source = F5Spesifik.parseSource(currentArticle)
                    var spot: String? = null
                    if (currentArticle.has("spot_title") == true && currentArticle.isNull("spot_title") == false)
                        spot = currentArticle.getString("spot_title")
                    // True only when show_text_on_image is present and false; a missing key or a
                    // failed read leaves it false.
                    var resimdeYazıGizli = false
                    try {
                        if (currentArticle.getJSONObject("images")
                                .has("show_text_on_image")
                        ) {
                            resimdeYazıGizli =
                                currentArticle.getJSONObject("images")
                                    .getBoolean("show_text_on_image") == false
                        }
                    } catch (e: Exception) {

                    }

                    var hitCounterURL = ""
                    if (currentArticle.has("hitcounter_url"))
                        hitCounterURL = currentArticle.getString("hitcounter_url")

                    // A missing cover_video key or a literal "null" both end as "", which the
                    // length check below treats as having no video.
                    var videoURL = ""
                    try {
                        videoURL = currentArticle.getString("cover_video")
                        if (videoURL == "null") {
                            videoURL = ""
                        }
                    } catch (e: Exception) {

                    }

                    // A cover video turns every type id other than 1 and 3 into the number for
                    // HaberTipi.MULTİ. For example, type 2 with a video becomes MULTİ's number,
                    // while type 3 keeps 3.
                    if (videoURL.length > 0) {
                        if (type != 1 && type != 3) {
                            type = SalihFuncLib.haberTipindenSayı(HaberTipi.MULTİ);
                        }
                    }

                    println("mcmcmc linse is 2154")
                    // The possibly changed type number is mapped back to a HaberTipi for the
                    // preview.
                    val önizlemeTipi =
                        SalihFuncLib.sayıdanHaberTipi(type)!!

                    val yazar: Yazar? = YazarYöneticisi.parseYazar(currentArticle)

                    val önizleme = Önizleme(
                        id,
                        title,
                        summary,
                        kategoriAdı,
                        yayınTarihi,
                        cover,
                        paylaşımLinki,
                        önizlemeTipi,
                        isList,
                        shortTitle,
                        spot,
                        resimdeYazıGizli,
                        categoryColor,
                        yazar,
                        commentCount,
                        custom,
                        hitCounterURL,
                        source,
                        videoURL,
                        design,
                        siteId,
                        siteName,
                        siteLogo,
                        clean_content_link
                    )

                    // Linear scan by id over önEk, the entries already merged from earlier pages.
                    // A position 0 duplicate falls to the else branch below, where no case matches
                    // position 0, so it is dropped.
                    var önEkteVarMı = false
                    for (önEktekiHaber in loader.önEk)
                        if (önizleme.id == önEktekiHaber.id)
                            önEkteVarMı = true


                    if (position == 0 && !önEkteVarMı) {
                        // Override-component items go to the front only after the main request has
                        // finished. Before that, normallerİndirildi is false and they are handled
                        // like normal items below.
                        if (overrideComponentId.length > 0 && loader.normallerİndirildi.element == true) {

                            loader.önizlemeler.element.add(
                                prependIndex++,
                                önizleme
                            )
                        } else {
                            // For the last-articles endpoint an article is kept only if its
                            // author's yazarId is in the stored beğenilmiş_yazarlar list. The loop
                            // adds it at most once thanks to the break. With an empty list the
                            // loop never runs, so nothing is added.
                            if (link == ThisApp.baseUrl + "/last-articles") {
                                YazarHaberi.beğenilmişYazarlar = TinyDB(MainActivity.activity)
                                    .getListString("beğenilmiş_yazarlar")

                                for (yazarSırası in 0 until YazarHaberi.beğenilmişYazarlar.size) {
                                    if (YazarHaberi.beğenilmişYazarlar.contains(
                                            önizleme.yazar?.yazarId
                                        )
                                    ) {
                                        loader.önizlemeler.element.add(
                                            önizleme
                                        )
                                        break
                                    }
                                }
                            } else {
                                loader.önizlemeler.element.add(önizleme)
                            }
                        }
                    } else {
                        if (position == 1) {
                            // Bucket lists are padded with empty lists until componentOrder is a
                            // valid index. For example, componentOrder 2 on an empty manşetler
                            // adds three lists and appends to the third.
                            while (loader.manşetler.element.size <= componentOrder) {
                                loader.manşetler.element.add(
                                    ArrayList()
                                )
                            }

                            loader.manşetler.element[componentOrder].add(
                                önizleme
                            )
                        } else if (position == 2) {
                            // Same padding scheme as above, for ikiliHaberler; position 3 has no
                            // bucket here, so its articles are parsed but not stored.
                            while (loader.ikiliHaberler.element.size <= componentOrder) {
                                loader.ikiliHaberler.element.add(
                                    ArrayList()
                                )
                            }
                            loader.ikiliHaberler.element[componentOrder].add(
                                önizleme
                            )
                        } else if (position == 4) {
                            while (loader.yazarlar.element.size <= componentOrder) {
                                loader.yazarlar.element.add(
                                    ArrayList()
                                )
                            }
                            loader.yazarlar.element[componentOrder].add(
                                önizleme
                            )
                        } else if (position == 5) {
                            while (loader.inceManşetler.element.size <= componentOrder) {
                                loader.inceManşetler.element.add(
                                    ArrayList()
                                )
                            }
                            loader.inceManşetler.element[componentOrder].add(
                                önizleme
                            )
                        } else if (position == 6) {
                            while (loader.tekliManşetler.element.size <= componentOrder) {
                                loader.tekliManşetler.element.add(
                                    ArrayList()
                                )
                            }
                            loader.tekliManşetler.element[componentOrder].add(
                                önizleme
                            )
                        } else if (position == 7) {
                            while (loader.fourBoxes.element.size <= componentOrder) {
                                loader.fourBoxes.element.add(
                                    ArrayList()
                                )
                            }
                            loader.fourBoxes.element[componentOrder].add(
                                önizleme
                            )
                        }
                    }
                }
                // Null unless the reply has pagination.total, which is read as an Int.
                var toplamHaber: Int? = null
                if (response.has("pagination")) {
                    val sayfalama = response.getJSONObject("pagination")
                    if (sayfalama.has("total")) {
                        toplamHaber = sayfalama.get("total") as Int
                    }
                }


                // Search replies show a toast only for the first batch, while önEk is still empty.
                // One message is shown when the page has no articles, and a count message built
                // from toplamHaber when it is known.
                if (loader.indirilecekSekme.category == "#search") {
                    if (loader.önEk.size <= 0) {
                        if (articles.length() <= 0) {
                            Toasty.makeText(
                                MainActivity.activity,
                                "Sonuç bulunamadı.",
                                Toast.LENGTH_SHORT
                            )
                        } else if (toplamHaber != null) {
                            Toasty.makeText(
                                MainActivity.activity,
                                "" + toplamHaber + " sonuç bulundu.",
                                Toast.LENGTH_SHORT
                            )
                        }

                    }
                }
            }
        }
        // Runs whether or not "data" was parsed, so every reply advances the batch. The main
        // request (position 0, no override) sets the flag, and each other position decrements its
        // own counter.
        if (position == 0 && overrideComponentId.length == 0)
            loader.normallerİndirildi.element = true
        else if (position == 0 && overrideComponentId.length > 0)
            loader.kalanPrependler.element--
        else if (position == 1)
            loader.kalanManşetler.element--
        else if (position == 2)
            loader.kalanİkililer.element--
        else if (position == 3)
            loader.kalanServisler.element--
        else if (position == 4)
            loader.kalanYazarlar.element--
        else if (position == 5)
            loader.kalanİnceManşetler.element--
        else if (position == 6)
            loader.kalanTekliManşetler.element--
        else if (position == 7)
            loader.kalanFourBoxes.element--
        if (loader.sekmeIn == 2)
            Log.i("beyaztracker", "e yer: $position")

        if (loader.önizlemeler.element.size > 0)
            Log.i(
                "önizleme",
                "" + loader.sekme + " nolu sekmeye ilk başlık " + loader.önizlemeler.element.first().title + " indirildi!"
            )

        // Results are only applied once every pending request has finished.
        if (!loader.normallerİndirildi.element ||
            loader.kalanPrependler.element != 0
            || loader.kalanManşetler.element != 0
            || loader.kalanİkililer.element != 0
            || loader.kalanServisler.element != 0
            || loader.kalanYazarlar.element != 0
            || loader.kalanİnceManşetler.element != 0
            || loader.kalanTekliManşetler.element != 0
            || loader.kalanFourBoxes.element != 0
        ) {

        } else {
            // önEk keeps growing across pages; the offset comparison below relies on its total
            // size.
            loader.önEk.addAll(loader.önizlemeler.element)
            loader.srl?.isRefreshing = false

            // The view jumps to the top only for the first page (offset 0), and any failure of
            // that scroll is ignored.
            if (loader.offset == 0)
                try {
                    loader.hedefSekme?.scrollToPosition(
                        0
                    )
                } catch (e: Exception) {


                }

            Log.i(
                "scrolllistendebug",
                "if " + (loader.önEk).size + " != " + loader.offset + " will assign to " + (loader.indirilecekSekme).name
            )
            Log.i(
                "beyaztracker",
                "g yer: $position Now should provide to call önizlemeleriYenile: önEk.count() = " + (loader.önEk).size + " != " + loader.offset
            )


            // Kotlin reads this as (önEk.size == offset && postType != NULL) || hedefSekme ==
            // null. For example, offset 20 with önEk holding exactly 20 entries takes this branch
            // instead of refreshing the list.
            if (loader.önEk.size == loader.offset
                && (loader.indirilecekSekme).postType != HaberTipi.NULL ||
                loader.hedefSekme == null
            ) {

                // With a target LinearLayout, one row is inflated per önEk entry while the layout
                // is hidden at alpha 0, then the layout is shown. Any exception stops the loop
                // silently and can leave the layout invisible.
                if (loader.toLinearLayout != null) {
                    try {

                        loader.toLinearLayout.setAlpha(0f)

                        var haberSırası = 0
                        for (önizleme in (loader.önEk))
                        {
                            val item = LayoutInflater.from(MainActivity.activity).
                            inflate(R.layout.yazarin_baska_haberi,loader.toLinearLayout, false)
                            val yazarınDiğerHaberiDate = item.findViewById<TextView>(R.id.yazarınDiğerHaberiDate)
                            yazarınDiğerHaberiDate.text = önizleme.date
                            val yazarınDiğerHaberiTitle = item.findViewById<TextView>(R.id.yazarınDiğerHaberiTitle)
                            yazarınDiğerHaberiTitle.text = önizleme.shortTitle
                            // haberSırası is the article's index in önEk.
                            item.setOnClickListener(CachedArticleClickListener(this,haberSırası))

                            loader.toLinearLayout.addView(item)
                            haberSırası++
                        }


                        loader.toLinearLayout.setAlpha(1f)
                    } catch (e: Exception) {
                    }
                } else {

                    // Without a LinearLayout, the adapter is told through onClearedScrollListener
                    // before the scroll listener is removed from hedefSekme.
                    if (loader.hedefSekme?.adapter != null)
                        (loader.hedefSekme.adapter as ÖnizlemeAdaptörü).onClearedScrollListener()

                    loader.hedefSekme?.setOnScrollListener(null)
                }
            } else {


                Log.i("önizleme", "önizlemeleriYenile çağırıldı D")
                // Every bucket list is passed along with önEk; the last argument is true for later
                // pages (offset > 0). dövizler and gazeteler are passed as they are, since this
                // listener never fills them.
                ÖnizlemeDüzenleyici.önizlemeleriYenile(
                    loader.hedefSekme,
                    MainActivity.activity,
                    loader.önEk,
                    loader.inceManşetler.element,
                    loader.manşetler.element,
                    loader.tekliManşetler.element,
                    loader.fourBoxes.element,
                    loader.ikiliHaberler.element,
                    loader.dövizler.element,
                    loader.yazarlar.element,
                    loader.gazeteler.element,
                    loader.sekme,
                    (loader.offset > 0)

                )

                Log.i(
                    "scrolllistendebug",
                    "if " + (loader.downloadedItems.element) + " >= " + Config.sayfaBaşınaHaberSayısı + " will assign to " + (loader.indirilecekSekme).name
                )
                // Paging continues only when the position 0 count reached
                // Config.sayfaBaşınaHaberSayısı. For example, with that set to 20, a batch of 15
                // articles attaches no further scroll listener.
                if (loader.downloadedItems.element >= Config.sayfaBaşınaHaberSayısı) {
                    loader.scrollListenerAttacher(isAuthorsTab)
                }
            }
        }

        Log.i("önizleme", name + " indirildi")
    }
}
