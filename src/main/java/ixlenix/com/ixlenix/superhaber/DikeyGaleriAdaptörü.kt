/*
 * Feeds a RecyclerView a header row followed by one row per gallery element. getItemViewType
 * splits position 0 from the rest, and onCreateViewHolder inflates and styles the matching layout.
 * onBindViewHolder then fills either the header through başlığıBağla or the element at position −
 * 1. Both önizleme and elementler are public vars, so DikeyGaleriDüzenleyici can swap them and
 * call notifyDataSetChanged on the same adapter.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.GaleriElementi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.YSB_StyleParser

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list gallery: row 0 is the header made from the post (category, title, date, author), then
 * one row per element: the image at the element's proportions, its caption, and a tap that opens
 * its video or link.
 */
class DikeyGaleriAdaptörü(var önizleme: Önizleme, var elementler: ArrayList<GaleriElementi>) : RecyclerView.Adapter<DikeyGaleriAdaptörü.GaleriSatırı>() {

    /**
     * Holds no view references; every bind looks its views up again with findViewById on itemView.
     */
    class GaleriSatırı(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty element list still yields one row, and 3
        // elements give 4 rows.
        return elementler.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GaleriSatırı {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.dikey_galeri_basligi_layout, parent, false)
            // The same styles the detail page gives these views.
            val prefix = if (Config.postPageType == 0) { "" } else { "_" + Config.postPageType.toString() }
            YSB_StyleParser.setTextWithParams("post_page$prefix" + "_category", view.findViewById<TextView>(R.id.dikeyGaleriKategoriTextView))
            YSB_StyleParser.setTextWithParams("post_page$prefix" + "_title", view.findViewById<TextView>(R.id.dikeyGaleriBaşlıkTextView))
            return GaleriSatırı(view)
        }
        return GaleriSatırı(inflater.inflate(R.layout.dikey_galeri_elemani_layout, parent, false))
    }

    override fun onBindViewHolder(holder: GaleriSatırı, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            başlığıBağla(view)
            return
        }

        // Position 1 maps to element 0, because the header takes position 0.
        val eleman = elementler[position - 1]

        val resim = view.findViewById<ImageView>(R.id.dikeyGaleriElemanıResmi)
        // The height follows the element's width / height ratio.
        resim.layoutParams.height = (SalihFuncLib.getScreenDisplay().width / eleman.aspectRatio).toInt()
        // Makes the recycled view measure again with the new height; for a 1080-pixel-wide screen
        // and a ratio of 1.5 that height is 720.
        resim.requestLayout()
        İndirici.resimYükle(eleman.resimLinki, resim, R.drawable.placeholder, false, true, "DikeyGaleriAdaptörü")

        val açıklama = view.findViewById<TextView>(R.id.dikeyGaleriElemanıAçıklaması)
        açıklama.text = eleman.açıklama
        // Visibility is set both ways, so a recycled row that last showed a caption does not keep
        // it when this element has none.
        açıklama.visibility = if (eleman.açıklama.isEmpty()) View.GONE else View.VISIBLE

        view.findViewById<ImageView>(R.id.dikeyGaleriElemanıOynatİkonu).visibility = if (eleman.videoLink.isEmpty()) View.GONE else View.VISIBLE

        resim.setOnClickListener {
            // A video link wins over the web link; with neither, the tap does nothing.
            val link = if (eleman.videoLink.isNotEmpty()) eleman.videoLink else eleman.webLinki
            if (link.isNotEmpty()) {
                Paylaş.urlAç(link, MainActivity.activity, true)
            }
        }
    }

    private fun başlığıBağla(view: View) {
        val kategori = view.findViewById<TextView>(R.id.dikeyGaleriKategoriTextView)
        if (önizleme.category.isEmpty()) {
            kategori.visibility = View.GONE
        } else {
            kategori.visibility = View.VISIBLE
            // The two spaces on each side pad the text inside its coloured background.
            kategori.text = "  " + önizleme.category + "  "
            // If a colour cannot be parsed, or the background is not a GradientDrawable, the
            // colouring stops at that step and the error is only logged.
            try {
                kategori.setTextColor(Color.parseColor(Config.category_text_color))
                // Calling mutate first keeps the colour change on this view's background rather
                // than on drawable state shared with other views.
                if (önizleme.kategoriRengi != null) {
                    (kategori.background.mutate() as GradientDrawable).setColor(Color.parseColor(önizleme.kategoriRengi))
                }
            } catch (t: Exception) {
                Log.e("catcolordebugx", "D " + t.toString())
            }
        }

        view.findViewById<TextView>(R.id.dikeyGaleriBaşlıkTextView).text = önizleme.title
        view.findViewById<TextView>(R.id.dikeyGaleriTarihTextView).text = önizleme.date

        YazarYöneticisi.kur(önizleme.yazar, view.findViewById<CircleImageView>(R.id.dikeyGaleriYazarResmi), view.findViewById<TextView>(R.id.dikeyGaleriYazarTextView), null)
        // Without an author the author row is hidden.
        val yazarVar = önizleme.yazar != null && önizleme.yazar!!.yazarAdı.isNotEmpty()
        (view.findViewById<CircleImageView>(R.id.dikeyGaleriYazarResmi).parent as View).visibility = if (yazarVar) View.VISIBLE else View.GONE
    }
}
