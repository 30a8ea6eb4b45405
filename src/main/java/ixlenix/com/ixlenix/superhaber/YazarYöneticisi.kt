/*
 * Turns a post's "author" JSON object into a Yazar and fills a detail's author views with it.
 * parseYazar puts each group of reads in its own try, so a missing field leaves a default instead
 * of failing. kur then loads the picture and sets the name and mail, and on post page type 2 it
 * hides the author block when there is no name.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Tipler.Yazar
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONObject

class YazarYöneticisi {
    companion object {
        /**
         * Returns null when no name could be read. On the host checked here, a missing "source"
         * also gives null, because that read comes first in the same try.
         */
        fun parseYazar(singleData : JSONObject):Yazar? {
            var yazarAdı: String? = null
            var yazarResmi: String? = null
            var yazarId: String = ""
            var yazarSource: String = ""
            var yazarMail: String = ""
            try {
                if (ThisApp.homePageUrl == "gazeteoku.com") yazarSource = singleData.getJSONObject("author").getString("source")
                yazarAdı = singleData.getJSONObject("author").getString("name")
            }catch (_:Exception){}

            // image is read before id, so a missing image also leaves id empty. email is optional
            // and defaults to empty.
            try {
                yazarResmi = singleData.getJSONObject("author").getString("image")
                yazarId = singleData.getJSONObject("author").getString("id")
                try {
                    yazarMail = if (singleData.getJSONObject("author").has("email")) singleData.getJSONObject("author").getString("email") else ""
                } catch (_: Exception) { }
            }catch (_:Exception){}
            return if (yazarAdı != null) Yazar(
                yazarAdı,
                yazarResmi,
                yazarId,
                yazarMail,
                yazarSource
            )
            else null
        }

        fun kur(yazar : Yazar?, imageView : CircleImageView, textView : TextView?, mailView : TextView?){
            İndirici.resimYükle(yazar?.yazarResmi, imageView, R.color.beyaz, false, true, "A")
            if(textView != null){
                textView.post { textView.text = yazar?.yazarAdı }
            }

            if(mailView != null){
                mailView.post { mailView.text = yazar?.yazarMail }
                // A tap starts a mailto intent only when there is an address. With no author or an
                // empty address it does nothing.
                mailView.setOnClickListener {
                    val mail = yazar?.yazarMail
                    if (!mail.isNullOrEmpty()) {
                        it.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail")))
                    }
                }
            }
            // Without an author name, hide the container holding the author views
            if((yazar == null || yazar.yazarAdı.isEmpty()) && Config.postPageType == 2){
                // The container is hidden only when a name view was passed; it is the picture's
                // parent view.
                textView?.let{
                    val tabView = imageView.parent as View
                    tabView.visibility = View.GONE
                }
            }
        }
    }
}
