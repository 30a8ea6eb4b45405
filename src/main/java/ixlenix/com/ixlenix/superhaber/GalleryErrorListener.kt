package ixlenix.com.ixlenix.superhaber

import android.util.Log
import android.widget.ImageView
import com.android.volley.Response
import com.android.volley.VolleyError
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Stops the gallery's loading icon the way galeriyiUygula does at its end; the cover stays as the
 * only item.
 */
internal class GalleryErrorListener(private val galeriYüklemeİkonu: ImageView, private val önizleme: Önizleme) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        Log.e("galeridebug", "galeri ${önizleme.id} indirilemedi: " + e.toString())
        galeriYüklemeİkonu.alpha = 0f
        galeriYüklemeİkonu.clearAnimation()
    }
}
