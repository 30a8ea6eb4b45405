/*
 * Binds one author-post row: the title, the author picture, and either the author name or, when
 * the current category number is -2, the date. When ThisApp.homePageUrl equals the one site string
 * tested here, the row adds a summary, an agency, a short date and a favourite-author star.
 * Favourite authors are author-id strings in the companion's beğenilmişYazarlar. That list is
 * reloaded from TinyDB under 'beğenilmiş_yazarlar' when a type 3 post is bound, and the star's
 * click handler writes the whole list back, so all rows share one list. Touches that barely move
 * become clicks that open the details screen at this post, and the row's top padding is chosen
 * last.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.SalihFuncLib
import ixlenix.com.ixlenix.superhaber.ThisApp
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.TinyDB
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.min

class YazarHaberi {
    companion object {
        /**
         * The list is shared by every bound row. Each type 3 bind replaces it from storage, and
         * star clicks change it in place and save it.
         */
        var beğenilmişYazarlar = arrayListOf<String>()
        var beğenilmişYazarlarTemplate = arrayListOf<String>()
        var beğenilmişYazar = false
        fun bind(
            itemView: View,
            iPost: Int,
            components: ArrayList<ListComponent>,
            önizlemeler: ArrayList<Önizleme>,
            recyclerView: RecyclerView
        ) {
            // An out-of-range iPost skips all content binding, but the padding step at the end of
            // bind still runs.
            if (önizlemeler.indices.contains(iPost)) {
                val önizleme: Önizleme = önizlemeler[iPost]
                if (ThisApp.homePageUrl == "gazeteoku.com") {
                    if (önizleme.postTypeÖnizlemeTipi == 3) {

                        itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                            .visibility = View.VISIBLE
                        // The list is reloaded on every bind, so favourites saved by any row's
                        // star show up on rows bound after that.
                        beğenilmişYazarlar =
                            (TinyDB(MainActivity.activity)).getListString("beğenilmiş_yazarlar")
                        // The default tint is set first, so a recycled view's favourite tint is
                        // cleared before the loop below may set the favourite tint again.
                        itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                            .setColorFilter(
                                ContextCompat.getColor(
                                    MainActivity.activity,
                                    com.ixlenix.medyaradar.R.color.yazarAramaFavoriRengi
                                ), PorterDuff.Mode.SRC_IN
                            )
                        for (i in 0 until beğenilmişYazarlar.size) {
                            // The contains test only narrows the candidates, and the equality test
                            // decides. For example, a stored '12' passes contains for author
                            // '123', but the row is not marked because the two are not equal. A
                            // null author becomes the string 'null' in the first test but never
                            // equals a stored string in the second.
                            if ((önizleme.yazar?.yazarId).toString()
                                    .contains(beğenilmişYazarlar[i])
                            ) {
                                if (önizleme.yazar?.yazarId == beğenilmişYazarlar[i]) {
                                    itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                                        .setColorFilter(
                                            ContextCompat.getColor(
                                                MainActivity.activity,
                                                com.ixlenix.medyaradar.R.color.bookmarked
                                            ), PorterDuff.Mode.SRC_IN
                                        )

                                    beğenilmişYazar = true
                                }
                            }

                        }
                    } else {
                        // Only a type 3 author post has the favourite star; a reused view of one
                        // would keep it, with its tint and toggle, for this post.
                        itemView.findViewById<ImageView>(R.id.favori_yazar_ikon).visibility = View.GONE
                    }

                }

                itemView.findViewById<TextView>(R.id.yazarHaberiHaberBaşlığı).setText(önizleme.shortTitle)
                İndirici.resimYükle(
                    link = önizleme.yazar?.yazarResmi,
                    imageView = itemView.findViewById<CircleImageView>(R.id.yazarHaberiResimView),
                    placeHolder = com.ixlenix.medyaradar.R.drawable.placeholder,
                    noFade = false,
                    dontDefer = false,
                    caller = "C1"
                )

                // Category -2 selects a date-first layout in which the name view holds the date
                // and the picture is hidden. This block runs after the star block, so on the
                // matching site it hides the star even for a type 3 post.
                if (MainActivity.activity.mevcutSolKategoriNumarası == -2) {
                    // This is a view of the activity itself, not of the row, so binding any row in
                    // this category hides it.
                    MainActivity.activity.findViewById<CustomFontTextView>(R.id.geriKategoriYazısı).visibility =
                        View.INVISIBLE

                    itemView.findViewById<CircleImageView>(R.id.yazarHaberiResimView)
                        .visibility = View.GONE

                    itemView.findViewById<TextView>(R.id.yazarHaberiYazarAdıView).text =
                        önizleme.date
                    if (ThisApp.homePageUrl == "gazeteoku.com") {
                        itemView.findViewById<TextView>(R.id.yazarHaberiAjansı).visibility =
                            View.GONE
                        itemView.findViewById<TextView>(R.id.yazarHaberiTarih).visibility =
                            View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                            .visibility = View.GONE
                    }
                } else {
                    // Agency, date and picture visibility are set back from the date-first values,
                    // because a recycled view may come from that layout.
                    if (ThisApp.homePageUrl == "gazeteoku.com") {
                        itemView.findViewById<TextView>(R.id.yazarHaberiAjansı).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.yazarHaberiTarih).visibility =
                            View.INVISIBLE
                        itemView.findViewById<CircleImageView>(R.id.yazarHaberiResimView)
                            .visibility = View.VISIBLE
                    }

                    itemView.findViewById<TextView>(R.id.yazarHaberiYazarAdıView).text =
                        önizleme.yazar?.yazarAdı
                }
                // Any home page whose string contains 'spor' gets a fixed colour for the name
                // view, whichever of the date or the author name that view holds.
                if (ThisApp.homePageUrl.contains("spor")) {
                    itemView.findViewById<TextView>(R.id.yazarHaberiYazarAdıView)
                        .setTextColor(Color.parseColor("#7cbd30"))
                }

                if (ThisApp.homePageUrl == "gazeteoku.com") {
                    itemView.findViewById<TextView>(R.id.yazarHaberidetayı).text =
                        önizleme.summary
                    itemView.findViewById<TextView>(R.id.yazarHaberiAjansı).text =
                        önizleme.yazar?.yazarAjansı
                    // Keeps the text before the first space, for example "x y" gives "x"; a date
                    // without a space is kept whole.
                    itemView.findViewById<TextView>(R.id.yazarHaberiTarih).text =
                        önizleme.date.substringBefore(" ")

                    // The summary is capped at five lines on this site's layout.
                    itemView.findViewById<TextView>(R.id.yazarHaberidetayı).maxLines = 5

                    İndirici.resimYükle(
                        link = önizleme.yazar?.yazarResmi,
                        imageView = itemView.findViewById<CircleImageView>(R.id.yazarHaberiResimView),
                        placeHolder = com.ixlenix.medyaradar.R.drawable.placeholder,
                        noFade = false,
                        dontDefer = false,
                        caller = "C1"
                    )
                }


                // These are fresh per bind and captured by this bind's touch listener, which
                // replaces any listener left on a recycled view.
                var downX = 0f
                var downY = 0f

                itemView.setOnTouchListener(
                    object : View.OnTouchListener {
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    downX = event.x
                                    downY = event.y
                                }
                                MotionEvent.ACTION_UP -> {
                                    // a touch that barely moved counts as a tap
                                    val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                                    if (Math.abs(event.x - downX) < slop && Math.abs(event.y - downY) < slop) {
                                        itemView.performClick()
                                    }
                                }
                            }
                            // Consuming every event keeps the view's own touch handling from
                            // running, so a click happens only through performClick above.
                            return true
                        }
                    })
                // The tap opens the author post.
                itemView.setOnClickListener {
                    // Passes the whole preview list with iPost as the start position, not just
                    // this one post.
                    MainActivity.activity.detaylarıAç(iPost, önizlemeler, itemView, recyclerView, components)
                }

                if (ThisApp.homePageUrl == "gazeteoku.com") {
                    // The handler toggles membership. An absent id is added and gets the favourite
                    // tint, while a present id is removed and gets the default tint. Either way
                    // the whole list is saved under the same key, and it reads the shared list as
                    // last loaded by any bind. Any exception is caught and ignored.
                    itemView.findViewById<ImageView>(R.id.favori_yazar_ikon).setOnClickListener {
                        try {
                            // A null author id is handled as the string 'null' in the test, the
                            // add and the remove.
                            if (!beğenilmişYazarlar.contains((önizleme.yazar?.yazarId).toString())) {
                                itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                                    .setColorFilter(
                                        ContextCompat.getColor(
                                            MainActivity.activity,
                                            com.ixlenix.medyaradar.R.color.bookmarked
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                beğenilmişYazarlar.add((önizleme.yazar?.yazarId).toString())
                                TinyDB(MainActivity.activity).putListString(
                                    "beğenilmiş_yazarlar",
                                    beğenilmişYazarlar
                                )
                            } else {
                                itemView.findViewById<ImageView>(R.id.favori_yazar_ikon)
                                    .setColorFilter(
                                        ContextCompat.getColor(
                                            MainActivity.activity,
                                            com.ixlenix.medyaradar.R.color.yazarAramaFavoriRengi
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                beğenilmişYazarlar.remove((önizleme.yazar?.yazarId).toString())
                                TinyDB(MainActivity.activity).putListString(
                                    "beğenilmiş_yazarlar",
                                    beğenilmişYazarlar
                                )
                            }
                        } catch (e: Exception) {

                        }


                    }
                }

            }
            // smaller top padding when the first items are all author posts
            var ilkHaberlerYazarHaberi = true

            // At most the first 10 previews are checked, and an empty list leaves the flag true.
            // For example, three previews that are all YAZAR give the smaller padding. A non-YAZAR
            // post at index 4 gives Config.list_spacing, but one at index 12 is not checked.
            for (i in 0 until min(önizlemeler.size, 10)) {
                if (önizlemeler[i].postType != HaberTipi.YAZAR) {
                    ilkHaberlerYazarHaberi = false
                }
            }
            if (ilkHaberlerYazarHaberi) {
                // The top padding is set on every bind, in both branches, so a recycled view never
                // keeps padding from its previous row.
                itemView.setPadding(0, SalihFuncLib.convertToPx(8f), 0, 0)
            } else {
                itemView.setPadding(0, Config.list_spacing, 0, 0)
            }
        }
    }
}
