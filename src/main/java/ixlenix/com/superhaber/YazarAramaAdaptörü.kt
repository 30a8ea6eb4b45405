/*
 * Binds the rows of the author search list from the shared filtered author list: each row shows
 * the author's name, site name and round picture. When ThisApp.homePageUrl equals the host checked
 * in onBindViewHolder, each row also gets a favourite icon and a row tap. The icon's tint comes
 * from the favourite author ids that TinyDB stores under "beğenilmiş_yazarlar", which are loaded
 * into YazarHaberi.beğenilmişYazarlar on each bind. Tapping the icon adds or removes the id and
 * saves the list again. Tapping the row opens that author's page through MainActivity. For any
 * other host no click handlers are set, and rows only show data.
 */
package ixlenix.com.superhaber

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.DetayFragment
import ixlenix.com.ixlenix.superhaber.KategoriMenüsüDüzenleyici
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.ThisApp
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Sekme
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.superhaber.ÖnizlemeAdaptörü.YazarHaberi

import com.ixlenix.medyaradar.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Has no list of its own. Count and rows always come from
 * KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi, which must be non-null
 * whenever the adapter is asked for them.
 */
class YazarAramaAdaptörü (var context: Context): RecyclerView.Adapter<YazarAramaAdaptörü.YazarAramaViewHolder>(), Filterable{
    companion object {
        /**
         * The row's position in the filtered list at the moment of the tap. It keeps pointing
         * there even if the filtered list changes later.
         */
        var seçilenYazarIndeks = 0
        /**
         * Set to true by a row tap. Nothing in this adapter sets it back to false.
         */
        var yazarAramaEkranındanMıAçıldı = false
    }

        override fun getFilter(): Filter {
            TODO("not implemented")
        }

    class NewFilter: Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            TODO("not implemented")
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            TODO("not implemented")
        }

    }

    class YazarAramaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YazarAramaViewHolder {
        return YazarAramaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.yazar_ara_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!!.size

    }

    override fun onBindViewHolder(holder: YazarAramaViewHolder, position: Int) {
        // The holder keeps no view references, so every bind looks each view up again with
        // findViewById.
        holder.itemView.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ajansı).text =
            KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].site_name
        holder.itemView.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ismi).text =
            KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarAdı
        İndirici.resimYükle(
            KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarResmi,
            holder.itemView.findViewById<CircleImageView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_resmi),
            null,
            false, true, "F1"
        )
        if(ThisApp.homePageUrl=="gazeteoku.com" ){
            // Reads the list back from preferences on every bind and replaces the shared list. Ids
            // saved elsewhere are picked up this way; with nothing stored, the list is empty.
            val yazarTinyDB = TinyDB(MainActivity.activity)
            YazarHaberi.beğenilmişYazarlar =
                yazarTinyDB.getListString("beğenilmiş_yazarlar")
            // Sets the default tint first, because a recycled row may still show the bookmarked
            // tint of the author it held before.
            holder.itemView.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.ara_favori_yazar_ikon)
                .setColorFilter(
                    ContextCompat.getColor(
                        MainActivity.activity,
                        R.color.yazarAramaFavoriRengi
                    ),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            // Each pass runs the same contains test, so the result is the same as a single test.
            // With an empty list the loop does not run and the icon keeps the default tint. For
            // example, with stored ids ["12","40"], the row for id "40" is tinted bookmarked.
            for (i in 0 until YazarHaberi.beğenilmişYazarlar.size) {
                // Any exception, such as a position past the end of the filtered list, is dropped
                // and the icon keeps the default tint.
                try {
                    if (YazarHaberi.beğenilmişYazarlar.contains(
                            KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarId
                        )
                    ) {
                        holder.itemView.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.ara_favori_yazar_ikon)
                            .setColorFilter(
                                ContextCompat.getColor(
                                    MainActivity.activity,
                                    R.color.bookmarked
                                ),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            )
                        // Set whenever a bound row is a favourite. It is not reset to false here,
                        // so once any favourite row binds it stays true.
                        YazarHaberi.beğenilmişYazar = true
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            holder.itemView.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.ara_favori_yazar_ikon)
                .setOnClickListener(object : View.OnClickListener {
                    // Uses the position captured at bind time and the in-memory list from the most
                    // recent bind. A first tap on a plain row tints it, adds the id and saves; a
                    // second tap undoes both.
                    override fun onClick(v: View) {
                        try {
                            if (!YazarHaberi.beğenilmişYazarlar.contains(
                                    KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarId
                                )
                            ) {
                                holder.itemView.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.ara_favori_yazar_ikon)
                                    .setColorFilter(
                                        ContextCompat.getColor(
                                            MainActivity.activity,
                                            R.color.bookmarked
                                        ),
                                        android.graphics.PorterDuff.Mode.SRC_IN
                                    )
                                YazarHaberi.beğenilmişYazarlar.add(
                                    KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarId
                                )
                                // Saves the whole list as one JSON array under the key. The write
                                // is applied asynchronously.
                                TinyDB(MainActivity.activity).putListString(
                                    "beğenilmiş_yazarlar",
                                    YazarHaberi.beğenilmişYazarlar
                                )
                            } else {
                                holder.itemView.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.ara_favori_yazar_ikon)
                                    .setColorFilter(
                                        ContextCompat.getColor(
                                            MainActivity.activity,
                                            R.color.yazarAramaFavoriRengi
                                        ),
                                        android.graphics.PorterDuff.Mode.SRC_IN
                                    )
                                // ArrayList.remove(element) removes only the first matching id.
                                YazarHaberi.beğenilmişYazarlar.remove(
                                    KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarId
                                )
                                TinyDB(MainActivity.activity).putListString(
                                    "beğenilmiş_yazarlar",
                                    YazarHaberi.beğenilmişYazarlar
                                )
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }

                )


            // Opens the chosen author's page and shows the author in the toolbar
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clears the reading-mode, newspaper-screen and author-news flags. This way
                    // the author page does not open in the state left by another screen.
                    DetayFragment.okumaModundaMı = false
                    MainActivity.gazeteEkranındaMı = false
                    MainActivity.gazeteEkranındaMıExpMenu = false
                    ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
                    YazarAramaAdaptörü.seçilenYazarIndeks = position
                    yazarAramaEkranındanMıAçıldı = true
                    // The tab name is taken from the text the row shows, with "#author", the
                    // author id and a single "author-header" list component. It is assigned before
                    // performSelectCategory is called.
                    MainActivity.activity.mevcutYazarSekmesi = Sekme(
                        holder.itemView.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ismi).text.toString(), "#author",
                        null, null,
                        KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarId,
                        arrayListOf(ListComponent("author-header","",0,0,0,"")),
                        null, null
                    )
                    // Selects category -2 with the given label; after that the toolbar is switched
                    // to show the author.
                    MainActivity.activity.performSelectCategory(-2, "post type 3 all posts")
                    MainActivity.activity.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ismi_toolbar).visibility =
                        View.VISIBLE
                    MainActivity.activity.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ajansı_toolbar).visibility =
                        View.VISIBLE
                    MainActivity.activity.findViewById<CircleImageView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_resmi_toolbar).visibility =
                        View.VISIBLE
                    // The name and site come from the filtered list at the captured position, not
                    // from the row's views.
                    MainActivity.activity.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ismi_toolbar).text =
                        KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarAdı
                    MainActivity.activity.findViewById<TextView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_ajansı_toolbar).text =
                        KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].site_name
                    İndirici.resimYükle(
                        KategoriMenüsüDüzenleyici.filtrelenmişYazarİsimleriListesi!![position].yazarResmi,
                        MainActivity.activity.findViewById<CircleImageView>(ixlenix.com.ixlenix.superhaber.R.id.yazar_resmi_toolbar),
                        null,
                        false, true, "F1"
                    )
                    // The reading-mode icon is hidden on the author page.
                    MainActivity.activity.findViewById<ImageView>(ixlenix.com.ixlenix.superhaber.R.id.okuma_modu_iconu).visibility =
                        View.GONE
                }


            })
        }
    }

}
