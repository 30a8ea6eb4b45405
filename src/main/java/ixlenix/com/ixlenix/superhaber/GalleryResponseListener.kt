/*
 * Handles a successful gallery download by hiding the gallery's loading icon and then passing the
 * JSON response to İndirici.galeriyiUygula, together with the preview, target list, optional title
 * view and gallery list given at construction.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.Response
import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import org.json.JSONObject

/**
 * Applies a downloaded gallery the same way galeriyiİndir applies a cached one.
 */
internal class GalleryResponseListener(
    private val galeriYüklemeİkonu: ImageView,
    private val önizleme: Önizleme,
    private val into: RecyclerView,
    private val titleView: TextView?,
    private val galeri: ArrayList<GaleriElementi>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        // The icon is hidden before the gallery is applied, and is still passed along to
        // galeriyiUygula.
        galeriYüklemeİkonu.visibility = View.INVISIBLE
        İndirici.galeriyiUygula(önizleme, into, galeriYüklemeİkonu, titleView, galeri, response)
    }
}
