/*
 * Turns one article JSON response into an Önizleme and stores it at a fixed slot in the loader's
 * shared preview list, then counts down the loader's outstanding downloads. Fields come from the
 * "data" object. Required fields throw, and the outer catch then drops the whole preview. Optional
 * fields fall back to empty strings, null, false or -1. The counter is decremented whether or not
 * parsing succeeded. The call that brings it to zero stops the swipe-refresh spinner, redraws the
 * target tab from all of the loader's lists and reattaches the scroll listener with paging on.
 * Because each result goes to its own index, responses that arrive out of order still end up in
 * request order.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.Tipler.Source
import org.json.JSONObject

class ArticleJsonParser(val loader: SavedArticleLoader, val id: String, val index: Int): (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        try {

            var preview:Önizleme
            // If "data" or any other required key is missing, org.json throws here or below, so
            // nothing is stored for this index, but the countdown after the try still runs.
            val responseData = response.getJSONObject("data")!!

            val title = responseData.getString("title")
            val shorttitle = responseData.getString("short_title")
            val spottitle:String?
            if (responseData.has("spot_title") && !responseData.isNull("spot_title")) spottitle = responseData.getString("spot_title") else spottitle = null
            var summary = responseData.getString("summary")
            // org.json's getString returns the text "null" for a JSON null, so that text is mapped
            // to an empty summary.
            if (summary=="null") summary = ""
            val type = responseData.getJSONObject("category").getString("name")
            val shareLink = responseData.getJSONObject("links").getJSONObject("self").getString("web")
            var clean_content_link = ""
            if (responseData.has("clean_content_link")) clean_content_link = responseData.getString("clean_content_link")
            val date = responseData.getString("published_at")
            val imgLink = responseData.getJSONObject("images").getString("cover")
            var postType = responseData.getJSONObject("post_type").getInt("id")
            val postDesign = responseData.getJSONObject("post_type").getInt("design")
            var sourceName = ""
            var sourceLogo = ""
            var sourceID = ""
            // The lookups are nested, so a missing site name leaves all three values empty. If the
            // logo is read but the id is missing, the logo is kept and the id stays empty.
            try {
                sourceName = responseData.getJSONObject("site").getString("name")
                try {
                    sourceLogo = responseData.getJSONObject("site").getString("logo")
                    sourceID = responseData.getJSONObject("site").getString("id")
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }

            val source:Source? = F5Spesifik.parseSource(responseData)


            val isList: Boolean = if (responseData.has("list")) responseData.getBoolean("list") else Config.listeGaleriVarsayılanOlsun
            var showTextOnImage = false
            try {
                // The flag is stored inverted: show_text_on_image true gives showTextOnImage
                // false. If the key is absent, the value stays false.
                if (responseData.getJSONObject("images").has("show_text_on_image")) showTextOnImage = !responseData.getJSONObject("images").getBoolean("show_text_on_image")
            } catch (e:Exception){}
            // -1 marks a comment count that is absent or JSON null, so it can be told apart from a
            // real 0.
            val commentCount = if (responseData.has("comment_count") && !responseData.isNull("comment_count")) responseData.getInt("comment_count") else -1

            var hitCounterURL = ""
            if (responseData.has("hitcounter_url")) hitCounterURL = responseData.getString("hitcounter_url")
            var coverVideo= ""
            try {
                coverVideo = responseData.getString("cover_video")
                if (coverVideo=="null") coverVideo = ""
            } catch (e:Exception){}

            // A cover video forces every post type other than 1 and 3 to the number for MULTİ. For
            // example, type 2 with a video becomes MULTİ, while type 3 with a video stays 3.
            if (coverVideo.length>0 && postType!=1 && postType!=3) postType = SalihFuncLib.haberTipindenSayı(HaberTipi.MULTİ)

            var renk:String? = null
            if (!responseData.getJSONObject("category").isNull("color")) renk = responseData.getJSONObject("category").getString("color")

            preview = Önizleme(this.id, title, summary, type, date, imgLink, shareLink, SalihFuncLib.sayıdanHaberTipi(postType)!!, isList,shorttitle, spottitle,showTextOnImage,renk,YazarYöneticisi.parseYazar(responseData),commentCount,"",hitCounterURL,source,coverVideo,postDesign,sourceID,sourceName,sourceLogo,clean_content_link)
            // Pads the list with placeholder previews that have empty ids until the index exists.
            // For example, with size 1 and index 3, three placeholders are added (sizes 2, 3, 4),
            // and slot 3 is then overwritten.
            while (loader.previews.element.size <= index) loader.previews.element.add(Önizleme("","","","          ","","","",HaberTipi.NORMAL,Config.listeGaleriVarsayılanOlsun,"",null,false,null,null,0,"","",null,"",postDesign,"","","",clean_content_link))
            loader.previews.element[index] = preview
        } catch (e: Exception) {
        }

        // Each response resets remainingServices to 0, whatever its value was before.
        loader.remainingServices.element = 0

        // Only the call that takes the counter to exactly 0 triggers the redraw, so the count must
        // equal the number of pending loads.
        loader.downloadingBookmarkCount.element--

        if (loader.downloadingBookmarkCount.element==0) {


            loader.swipeRefresh?.isRefreshing = false

            Log.i("önizleme","önizlemeleriYenile çağırıldı C")

            // The last argument passes whether the loader's offset is positive.
            ÖnizlemeDüzenleyici.önizlemeleriYenile(loader.targetTab!!, MainActivity.activity, loader.previews.element, loader.thinHeadlines.element, loader.headlines.element, loader.singleHeadlines.element, loader.fourBoxes.element, loader.doubleNews.element,loader.currencies.element,loader.authors.element,loader.newspapers.element,loader.tab,loader.offset>0)
            // Passing false keeps paging on in the reattached listener.
            loader.scrollListenerAttacher.invoke(false)
        }
    }


}
