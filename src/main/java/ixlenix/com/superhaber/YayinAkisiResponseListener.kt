/*
 * Volley success listener that turns a JSON response into rows of a LinearLayout in MainActivity's
 * layout. For each element of the data array it reads title, summary, day, clock, id, the cover
 * image and links.self.web. It then inflates an item view, fills its two text views, and starts an
 * image load through İndirici.resimYükle. Before appending the row, it builds an Önizleme and
 * attaches a YayinAkisiClickListener to it. The listener only adds rows, so a second response
 * appends after the first.
 */
package ixlenix.com.superhaber

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici

import com.android.volley.Response
import com.ixlenix.medyaradar.R

import org.json.JSONObject

object YayinAkisiResponseListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A null response makes the whole method a no-op, while a missing data key makes
        // getJSONArray throw JSONException.
        val yayinAkisiJSONArray = response?.getJSONArray("data")

        yayinAkisiJSONArray?.let {
            for(i in 0 until yayinAkisiJSONArray.length()){
                val yayinAkisiJSONObject = yayinAkisiJSONArray.getJSONObject(i)

                // getString and getJSONObject throw JSONException on a missing key, so one
                // malformed item aborts the loop and later items are not added.
                val programBaşlığı = yayinAkisiJSONObject.getString("title")
                val özet = yayinAkisiJSONObject.getString("summary")
                val day = yayinAkisiJSONObject.getString("day")
                val clock = yayinAkisiJSONObject.getString("clock")
                val guid = yayinAkisiJSONObject.getString("id")
                val images = yayinAkisiJSONObject.getJSONObject("images")
                val icerikGorselURL = changeResolution(images.getString("cover"),2,"yayın akışı")
                val yayinLinkURL = yayinAkisiJSONObject.getJSONObject("links").getJSONObject("self").getString("web")

                // attachToRoot is false: the parent only supplies layout params, and the view is
                // added explicitly at the end of the loop.
                val view = LayoutInflater.from(MainActivity.activity).inflate(R.layout.aaa_yayin_akisi_item_layout,MainActivity.activity.findViewById<LinearLayout>(ixlenix.com.ixlenix.superhaber.R.id.yayinAkisiLinearLayout),false)

                val yayinAkisiGosterimNesnesi = view.findViewById<CustomFontTextView>(ixlenix.com.ixlenix.superhaber.R.id.yayinAkisiItemTitleTextView)
                yayinAkisiGosterimNesnesi.text = programBaşlığı

                val yayinAkisiTarihGosterim = view.findViewById<CustomFontTextView>(ixlenix.com.ixlenix.superhaber.R.id.yayinAkisiItemDateTextView)
                // Shown as "day - clock"; the same string is also passed to Önizleme below.
                yayinAkisiTarihGosterim.text = "$day - $clock"

                val yayinAkisiItemImageView = view.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.yayinAkisiItemImageView)

                val yazı = "YayınAkışı"

                İndirici.resimYükle(icerikGorselURL,yayinAkisiItemImageView,R.drawable.placeholder,false,true, yazı)

                // The title is passed a second time in the tenth position
                val yayinAkisiPostData = Önizleme(guid,programBaşlığı,özet,"","$day - $clock",icerikGorselURL,yayinLinkURL,HaberTipi.NORMAL,false,programBaşlığı,null,false,null,null,-1,"","",null,"",0,"","","","")
                view.setOnClickListener(YayinAkisiClickListener(yayinAkisiPostData, view))
                // Looked up again on every iteration; it is the same container used as the inflate
                // parent above.
                val yayinAkisiLinearLayout = MainActivity.activity.findViewById<LinearLayout>(ixlenix.com.ixlenix.superhaber.R.id.yayinAkisiLinearLayout)
                yayinAkisiLinearLayout.addView(view)
            }
        }

    }

}
