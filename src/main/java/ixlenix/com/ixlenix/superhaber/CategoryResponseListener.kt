/*
 * Turns a Volley JSON category list into menu state. Each entry in the data array except
 * social-media becomes a Kategori that holds its Sekme tabs and their allowed list components.
 * Newspaper items and author/agency items go into the shared lists and the expandable-menu map on
 * KategoriMenüsüDüzenleyici. Parent links depend on order: a child entry takes the id of the
 * latest non-child entry before it. Every non-social entry appends its icon name to
 * ExpandableCustomListAdapter.üstMenüResimleri. Categories are added and drawn through
 * kategorileriYazdır only when menüBilgileriVardı is false.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.util.Log
import ixlenix.com.ixlenix.superhaber.Tipler.GazetelerGazeteoku
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Kategori
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.Tipler.Tabs
import ixlenix.com.ixlenix.superhaber.Tipler.YazarveHaberAjansıGazeteoku
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import com.android.volley.Response
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/**
 * Parses the category list response into Kategori and Sekme objects. menüBilgileriVardı (the menu's
 * categories were already there) decides whether categories are added and the menu is drawn.
 */
internal class CategoryResponseListener(val isim: String, val menüBilgileriVardı: Boolean) : Response.Listener<JSONObject> {
    /**
     * A null response or a null data array does nothing. A missing data key makes org.json throw,
     * and any exception thrown further down stops parsing of the entries after it.
     */
    override fun onResponse(response: JSONObject?) {
        val data = response?.getJSONArray("data")
        Log.i("devlog", "$isim indirildi. Parse edilecek.")
        if(data != null){
            Log.i("devlog", "$isim data var. Length: ${data.length()}")
            // alt kategoriler, kendilerinden önce gelen son üst kategori id'sini alır
            var sonÜstKategoriId = ""

            for (i in 0 until data.length()){
                val category: JSONObject = data.getJSONObject(i)
                val id: String = category.getString("id")

                // The social-media entry is not parsed: it adds no icon, tab or category, and only
                // a one-second timer is started.
                if(id == "social-media"){
                    object: CountDownTimer(1000, 1000) {

                        override fun onTick(millisUntilFinished: Long) {

                        }

                        override fun onFinish() {

                        }
                    }.start()
                }else {
                    // An entry without is_child counts as a top-level category.
                    val isChild: Boolean = if(category.has("is_child")) category.getBoolean("is_child") else false
                    // Example: for entries A, B(child), C(child), D, E(child), B and C get parent
                    // A and E gets parent D. A child that comes before any top-level entry gets an
                    // empty parent id.
                    val parentId: String? = if(isChild) sonÜstKategoriId else {
                        sonÜstKategoriId = id
                        null
                    }
                    var title: String = category.getString("title")
                    // The Turkish locale uppercases i to İ, and this applies only on this
                    // homepage.
                    if(ThisApp.homePageUrl == "newsportal-b.example"){
                        title = title.uppercase(Locale("tr"))
                    }
                    // isNull is also true when the key is absent, so cat is null both for a
                    // missing category and for an explicit null.
                    val cat: String? = if (!category.isNull("category")) category.getString("category") else null
                    val color: String = if(category.has("color")) category.getString("color") else "#ffffff"
                    val iconName: String = if(category.has("icon"))category.getString("icon") else ""
                    // This runs for every parsed entry whatever menüBilgileriVardı is, and adds an
                    // empty string when there is no icon. The list must already be created, or the
                    // !! throws.
                    ExpandableCustomListAdapter.üstMenüResimleri!!.add(iconName)

                    // type and location are the fallbacks for tabs that lack their own post_type
                    // or location keys.
                    val type: Int? = if (!category.isNull("post_type"))category.getInt("post_type") else null

                    var location: Int? = if(category.has("location") && category.isNull("location") == false) category.getInt("location") else null

                    val sekmeListesi: ArrayList<Sekme> = ArrayList()
                    val gazeteÖğeleri: ArrayList<GazetelerGazeteoku> = ArrayList()
                    val haberAjansıÖğeleri: ArrayList<YazarveHaberAjansıGazeteoku> = ArrayList()
                    val yazarAjansıÖğeleri: ArrayList<YazarveHaberAjansıGazeteoku> = ArrayList()

                    // These tab fields live outside the item loop, so each tab overwrites them,
                    // and an item with no tabs reuses the values left by an earlier item. The
                    // first author/agency item must carry a tab with post_type and site, or the !!
                    // on tabType and tabSite throws.
                    var tabTitle = ""
                    var tabColor = ""
                    var tabType: Int? = null
                    var tabSite: String? = null
                    var tabSource = ""

                    // gazeteler ile yazar / haber ajansı öğeleri
                    if(category.has("items")){
                        val itemlerinKatları: JSONArray = category.getJSONArray("items")
                        for(b in 0 until itemlerinKatları.length()){

                            // Newspaper items need a title, image, logo and id. A missing or null
                            // one makes its !! throw.
                            if (id == "newspapers"){
                                val item: JSONObject = itemlerinKatları.getJSONObject(b)
                                val itemId: String? = if(item.has("id")) item.getString("id") else null
                                val itemTitle: String? = if(item.has("title") && !item.isNull("title")) item.getString("title") else null
                                val image: String? = if(item.has("image") && !item.isNull("image")) item.getString("image") else null
                                val logo: String? = if(item.has("logo") && !item.isNull("logo")) item.getString("logo") else null
                                gazeteÖğeleri.add(GazetelerGazeteoku(itemTitle!!, image!!, logo!!, itemId!!))
                                KategoriMenüsüDüzenleyici.expandableMenuVerileri.put(title, haberAjansıÖğeleri)

                            }else {
                                // For any other category id, items are treated as authors or
                                // agencies and each gets one Tabs value built from the tab fields
                                // above.
                                val item: JSONObject = itemlerinKatları.getJSONObject(b)
                                val itemId: String? = if(item.has("id")) item.getString("id") else null
                                val itemTitle: String? = if(item.has("title") && !item.isNull("title")) item.getString("title") else null
                                val logo: String? = if(item.has("logo") && !item.isNull("logo")) item.getString("logo") else null
                                if(item.has("tabs") && !item.isNull("tabs")){
                                    val itemTabs: JSONArray = item.getJSONArray("tabs")
                                    // Only the last tab of an item decides what reaches Tabs,
                                    // because each pass overwrites the same variables.
                                    for(t in 0 until itemTabs.length()){
                                        val tab: JSONObject = itemTabs.getJSONObject(t)
                                        tabTitle = tab.getString("title")
                                        // If color is missing, the catch keeps the previous
                                        // tabColor value, which starts as an empty string.
                                        try { tabColor = tab.getString("color") } catch (e: Exception) {}
                                        tabType = tab.getInt("post_type")
                                        // aşağıdaki okumaların sonuçları kullanılmıyor
                                        try { tab.getString("category") } catch (e: Exception) {}
                                        try { tabSite = tab.getString("site") } catch (e: Exception) {}
                                        try { tabSource = tab.getString("source") } catch (e: Exception) {}
                                        try { tab.getInt("location") } catch (e: Exception) {}
                                        try { tab.getString("tag") } catch (e: Exception) {}
                                        try { tab.getString("topic_id") } catch (e: Exception) {}
                                    }
                                }
                                val tabs = Tabs(tabTitle, tabColor, tabType!!, tabSite!!, tabSource)
                                yazarAjansıÖğeleri.add(YazarveHaberAjansıGazeteoku(itemTitle!!, logo!!, itemId!!, tabs))
                                // The same list object is put again for each item under the
                                // category title, so after the loop the map holds the full list
                                // for that title. A later category with the same title replaces
                                // it.
                                KategoriMenüsüDüzenleyici.expandableMenuVerileri.put(title, yazarAjansıÖğeleri)
                            }

                        }

                        // The safe calls skip a shared list that has not been created, without any
                        // error.
                        KategoriMenüsüDüzenleyici.tümGazetelerGazeteOku?.addAll(gazeteÖğeleri)
                        KategoriMenüsüDüzenleyici.tümYazarAjanslarıGazeteOku?.addAll(yazarAjansıÖğeleri)
                        KategoriMenüsüDüzenleyici.tümHaberAjanslarıGazeteOku?.addAll(haberAjansıÖğeleri)
                    }

                    if(category.has("tabs")){
                        val sekmeDizisi: JSONArray = category.getJSONArray("tabs")
                        for(j in 0 until sekmeDizisi.length()){
                            val sekmeJson: JSONObject = sekmeDizisi.getJSONObject(j)
                            // A tab without its own title uses the category title.
                            var tabName: String = if(sekmeJson.has("title")) sekmeJson.getString("title") else title
                            if(ThisApp.homePageUrl == "newsportal-a.example" || ThisApp.homePageUrl == "newsportal-b.example"){
                                tabName = tabName.uppercase(Locale("tr"))
                            }
                            // Each tab value below follows the same three cases: absent key means
                            // the category's value, explicit null means null, otherwise the tab's
                            // own value. Example: with category post_type 3, a tab lacking
                            // post_type gets 3, and a tab with post_type null gets null.
                            val posttype: Int? = if(sekmeJson.has("post_type")) if(sekmeJson.isNull("post_type")) null else sekmeJson.getInt("post_type") else type
                            val tabLocation: Int? = if(sekmeJson.has("location")) if(sekmeJson.isNull("location")) null else sekmeJson.getInt("location") else location
                            val tabCategory: String? = if(sekmeJson.has("category")) if (sekmeJson.isNull("category")) null else sekmeJson.getString("category") else cat
                            // When tag is absent, it falls back to the category's category string,
                            // not to a tag.
                            var tag: String? = if(sekmeJson.has("tag")) if (sekmeJson.isNull("tag")) null else sekmeJson.getString("tag") else cat
                            val notinsorting: String? = if(sekmeJson.has("not_in_sortings")) if (sekmeJson.isNull("not_in_sortings")) null else sekmeJson.getString("not_in_sortings") else null
                            // prepend is never null: an absent key or an explicit null both give
                            // an empty string.
                            val prepend = if(sekmeJson.has("prepend")) if (sekmeJson.isNull("prepend")) "" else sekmeJson.getString("prepend") else ""
                            val topicId: String? = if(sekmeJson.has("topic_id")) if (sekmeJson.isNull("topic_id")) null else sekmeJson.getString("topic_id") else null

                            var components = ArrayList<ListComponent>()

                            if(sekmeJson.has("components") && !sekmeJson.isNull("components")){
                                val komponentler: JSONArray = sekmeJson.getJSONArray("components")
                                for(k in 0 until komponentler.length()){
                                    val component: JSONObject = komponentler.getJSONObject(k)
                                    val componentType: String = component.getString("type")
                                    // A component needs type and location; a missing one throws
                                    // and stops the whole response. A missing id becomes an empty
                                    // string.
                                    val componentId: String = try { component.getString("id") } catch (e: Exception) { "" }
                                    val componentLocation: Int = component.getInt("location")
                                    // Width and height are 0 when they are missing or not
                                    // integers.
                                    var width = 0
                                    try { width = component.getInt("width") } catch (e: Exception) {}
                                    var height = 0
                                    try { height = component.getInt("height") } catch (e: Exception) {}
                                    var params = ""
                                    try { params = component.getString("params") } catch (e: Exception) {}
                                    // Example: params "black,show_numbers" becomes "black,". Every
                                    // occurrence is removed, not only the first.
                                    if(params.contains("black")){
                                        params = params.replace("show_numbers", "")
                                    }
                                    // Only these types are kept, in their original order. Any
                                    // other type is logged and dropped.
                                    if(arrayListOf("thin-slider", "headline", "slider",
                                            "newspapers", "half-slider", "square-half-slider", "author-header",
                                            "authors", "currencies", "native-styles-ad", "custom-rendering-ad",
                                            "adpro", "title", "four-box").contains(componentType)){
                                        components.add(ListComponent(componentType, componentId, componentLocation, width, height, params))
                                    }else{
                                        Log.e("unsupportedComponent", "Type: $componentType")
                                    }
                                }
                            }

                            // posttype may be null here. SalihFuncLib.sayıdanHaberTipi turns it
                            // into the tab's HaberTipi.
                            val tipi: HaberTipi = SalihFuncLib.sayıdanHaberTipi(posttype)
                            sekmeListesi.add(Sekme(tabName, tabCategory, tipi, tabLocation, tag, components, notinsorting, topicId, prepend))
                        }
                    }

                    // The tabs are still parsed when the flag is true, but the category itself is
                    // not added.
                    if(!menüBilgileriVardı){
                        KategoriMenüsüDüzenleyici.kategoriler.add(Kategori(title, color, sekmeListesi, id, parentId))
                    }

                }
            }

            // Drawing happens once, after every entry has been processed, so the menu sees the
            // full category list.
            if(!menüBilgileriVardı){
                SalihFuncLib.logTime("!menüBilgileriVardı then kategorileriYazdır")

                KategoriMenüsüDüzenleyici.kategorileriYazdır(MainActivity.activity)
            }

            Log.i("indirildi", "kategoriler")

            Log.i("başlat", "indi kategoriler")

            // This check only logs, when config has arrived and jeton is not empty. Nothing else
            // depends on it here.
            if(İndirici.configİndi && İndirici.jeton.isNotEmpty()){
                Log.i("başlat", "kategoriler indi. config de inmiş. uygulanıyor. kategoriler length is ${KategoriMenüsüDüzenleyici.kategoriler.size}")
            }
        }
    }
}
