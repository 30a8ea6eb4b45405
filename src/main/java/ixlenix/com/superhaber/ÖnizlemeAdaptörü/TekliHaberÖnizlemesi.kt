/*
 * Binds one single-news preview card. It places or hides the divider above the card, picks the
 * card's item type, then fills the summary, category, date, source row and colors, and attaches a
 * CardTouchListener that opens the detail. The item type drives most branches: type 0 gets a
 * rounded category badge, types 1 to 4 color the category with the preview's own color, and types
 * 5 to 7 use gray. When F5Spesifik swaps date and category, the category view shows the date and
 * the date view shows the category. When iPost is outside the list, only the divider and the
 * per-tab list are updated.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.SalihFuncLib
import ixlenix.com.ixlenix.superhaber.ThisApp
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.ixlenix.superhaber.R as SuperHaberR
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.F5Spesifik
import ixlenix.com.superhaber.YSB_StyleParser

import com.ixlenix.medyaradar.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

class TekliHaberÖnizlemesi {
    companion object {
        /**
         * Maps a tab number to the preview list last bound for it, and each bind replaces that
         * tab's entry.
         */
        var sekmelerinÖnizlemeleri: HashMap<Int, ArrayList<Önizleme>> = HashMap<Int, ArrayList<Önizleme>>()

        fun bind(
            itemView: View,
            iPost: Int,
            components: ArrayList<ListComponent>,
            önizlemeler: ArrayList<Önizleme>,
            recyclerView: RecyclerView?,
            sekmeNo: Int,
            iPostBeforeÇiftliHaberUyumu: Int,
            iInput: Int,
            overrideType: Int? = null
        ) {
            var itemType: Int
            // The divider is looked up in the card first, then in the card's grandparent. If both
            // fail it stays null, and the safe calls below skip it.
            var çizgi = itemView.findViewById<View>(R.id.çizgi)
            if(çizgi == null){
                try{
                    çizgi = ((itemView.parent as ViewGroup).parent as ViewGroup).findViewById<View>(R.id.çizgi)
                } catch(e: Exception){
                    // Divider stays null when it cannot be found in the parent layout
                }
            }
            var showItemDivider = true

            // The divider is dropped for the first post and whenever some component sits at
            // location iInput-1, so a card directly below a component gets none.
            var öncesindeComponentVar = false
            for(item in components){
                if(item.location == iInput-1){
                    öncesindeComponentVar = true
                    break
                }
            }

            if (iPost == 0 || öncesindeComponentVar) {
                showItemDivider = false
            }

            //Adapting position for ÇiftliUyumlu
            val posAdapted = iPostBeforeÇiftliHaberUyumu

            if (showItemDivider) {
                // Shifts the divider up into the gap above the card by half the list spacing plus
                // convertToPx(0.5f). With list_spacing 16 the shift is -(convertToPx(0.5f) + 8).
                çizgi?.translationY = -(SalihFuncLib.convertToPx(0.5f) + (Config.list_spacing/2f))
                çizgi?.setBackgroundColor(Color.parseColor(Config.line_color))
                çizgi?.visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the divider's space in the layout.
                çizgi?.visibility = View.INVISIBLE
            }

            sekmelerinÖnizlemeleri.put(sekmeNo, önizlemeler)
            if (önizlemeler.indices.contains(iPost)) {

                // A caller's overrideType wins. Otherwise the loop type comes from Config for the
                // position before the ÇiftliHaberUyumu adjustment, while the preview itself is
                // read at iPost.
                if(overrideType != null){
                    itemType = overrideType
                } else{
                    itemType = Config.getLoopTypeAt(posAdapted, false)
                }

                val önizleme = önizlemeler[iPost]

                //Show/hide summary
                if(Config.enable_preview_summary_if_available){
                    // The lookups are null-safe, so a layout without a summary view is skipped.
                    // The summary's lines are capped by Config.
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.summaryViewCard)?.visibility = View.VISIBLE
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.summaryViewCard)?.text = önizleme.summary
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.summaryViewCard)?.maxLines = Config.haberÖzetiÖnizlemedeSatırSayısıSınırı
                } else{
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.summaryViewCard)?.visibility = View.GONE
                }

                //Category and date text style
                var padding = 2
                // Types 2, 3, 4, 6 and 7 get level 1 and every other type gets level 2. The value
                // goes to CardStyleAction and to CardTouchListener, which reports it when the card
                // is tapped.
                if (itemType == 2 || itemType == 3 || itemType == 4 || itemType == 6 || itemType == 7){
                    padding = 1
                }
                Log.i("ipostdebug", "type = $itemType for title ${önizleme.shortTitle}")

                //Styling
                val kartStili = CardStyleAction(önizleme, sekmeNo, padding, itemType)
                var styleOption = ""
                // Style keys carry the type as a suffix except for type 0. For example, type 3
                // reads list_news_3_category, while type 0 reads list_news_category.
                if(itemType != 0){
                    styleOption = "_$itemType"
                }

                Log.e("withtype", "WILL looking for style param list_news$styleOption")

                YSB_StyleParser.setTextWithParams("list_news$styleOption" + "_category", itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView))
                YSB_StyleParser.setTextWithParams("list_news$styleOption" + "_title", itemView.findViewById<CustomFontTextView>(SuperHaberR.id.titleViewCard))
                val image = itemView.findViewById<ImageView>(SuperHaberR.id.önizlemeResimViewCard)
                // In a pair layout, the right-hand card's image is passed to CardStyleAction as
                // the second image. Without çiftinSağTeki it is null.
                val çiftinSağTeki = itemView.findViewById<View>(SuperHaberR.id.çiftinSağTeki)
                val image2 = if(çiftinSağTeki != null)
                    çiftinSağTeki.findViewById<ImageView>(SuperHaberR.id.önizlemeResimViewCard)
                else
                    null
                kartStili.invoke(
                    image,
                    image2,
                    itemView.findViewById<ImageView>(SuperHaberR.id.haberÖnizlemesiTipiResmiCard),
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.titleViewCard),
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView)
                )

                //Set category-date position and background
                var kategoriKenarBoşluğu = "";
                // Type 0 pads its category text with two spaces on each side, to sit inside the
                // rounded badge set below.
                if(itemType == 0){ kategoriKenarBoşluğu = "  " }
                if (F5Spesifik.exchangeCardDateAndCat()) {
                    // Types 1 to 7 are uppercased with the Turkish locale, so i becomes İ. Any
                    // other type keeps its case.
                    if (
                        itemType == 1 || itemType == 2 || itemType == 3 ||
                        itemType == 4 || itemType == 5 || itemType == 6 || itemType == 7
                    ) {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).text = (kategoriKenarBoşluğu+önizleme.date + kategoriKenarBoşluğu).uppercase(Locale("tr"))
                    } else {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).text = kategoriKenarBoşluğu+önizleme.date + kategoriKenarBoşluğu
                    }
                    // The date view takes the category and its color. A null or malformed
                    // kategoriRengi makes parseColor throw, and black is used instead.
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.dateViewCard).text = önizleme.category
                    try {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.dateViewCard).setTextColor(Color.parseColor(önizleme.kategoriRengi))
                    } catch (e: Exception) {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.dateViewCard).setTextColor(Color.parseColor("#000000"))
                    }
                } else {
                    if (
                        itemType == 1 || itemType == 2 ||
                        itemType == 3 || itemType == 4 ||
                        itemType == 5 || itemType == 6 ||
                        itemType == 7
                    ) {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).text = (kategoriKenarBoşluğu+önizleme.category + kategoriKenarBoşluğu).uppercase(Locale("tr"))
                    } else {
                        //Boş kategori işi
                        if(ThisApp.homePageUrl == "customer-a.example"){
                            itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).visibility = View.GONE
                        } else {
                            itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).text = kategoriKenarBoşluğu+önizleme.category + kategoriKenarBoşluğu
                        }
                    }
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.dateViewCard).text = önizleme.date
                    // Without the swap, the date is always drawn in a fixed gray.
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.dateViewCard).setTextColor(Color.parseColor("#5F5F60"))
                }
                //End set category-date
                if (F5Spesifik.isF5() && önizleme.source != null && (itemType == 0 || itemType == 1)) {
                    // The source row appears only in F5, for types 0 and 1, when the preview has a
                    // source. Otherwise it is GONE, so a recycled card drops any earlier source.
                    itemView.findViewById<RelativeLayout>(SuperHaberR.id.topTitleRelativeLayout).visibility = View.VISIBLE
                    İndirici.resimYükle(önizleme.source!!.icon, itemView.findViewById<CircleImageView>(SuperHaberR.id.sourceImageCard), null, true, false, "f5source")
                    itemView.findViewById<TextView>(SuperHaberR.id.sourceTextCard).text = önizleme.source!!.name
                } else {
                    itemView.findViewById<RelativeLayout>(SuperHaberR.id.topTitleRelativeLayout).visibility = View.GONE
                }

                //Standalone rounded kategori çerçevesi
                if (itemType == 0) {
                    // Type 0's category gets the rounded_corners background. Its text is black in
                    // F5 and Config.category_text_color otherwise.
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setBackgroundResource(R.drawable.rounded_corners)
                    if (F5Spesifik.isF5()) {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setTextColor(Color.parseColor("#000000"))
                    } else {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setTextColor(Color.parseColor(Config.category_text_color))
                    }
                } else if (itemType == 1 || itemType == 2 || itemType == 3 || itemType == 4) {
                    // Types 1 to 4 clear the category background with resource 0, and types 5 to 7
                    // do the same with gray text.
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setBackgroundResource(0)
                    try {
                        // A null or malformed color gives black, as in the swapped layout above.
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setTextColor(Color.parseColor(önizleme.kategoriRengi))
                    } catch (e: Exception) {
                        itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setTextColor(Color.parseColor("#000000"))
                    }
                } else if (itemType == 5 || itemType == 6 || itemType == 7) {
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setBackgroundResource(0)
                    itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).setTextColor(Color.parseColor("#6C6C6C"))
                }

                //Color assign category
                if (önizleme.kategoriRengi != null) {
                    // Only type 0 recolors its badge, by casting the background to
                    // GradientDrawable and filling it. For the two listed home pages the category
                    // view is hidden instead. A background of another kind or a bad color throws,
                    // the exception is swallowed, and the badge keeps the look set above.
                    try {
                        if (itemType == 0) {
                            if (F5Spesifik.isF5()) {
                                val background = itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).background
                                (background as GradientDrawable).setColor(Color.parseColor("#ffc107"))
                            }
                            if(ThisApp.homePageUrl != "customer-b.example" && ThisApp.homePageUrl != "customer-a.example") {
                                val background = itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).background
                                (background as GradientDrawable).setColor(Color.parseColor(önizleme.kategoriRengi))
                            } else {
                                itemView.findViewById<CustomFontTextView>(SuperHaberR.id.cardCatView).visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        // Invalid color or background keeps the default look
                    }
                }
                // These start at 0, but CardTouchListener overwrites them on every ACTION_DOWN.
                // They only matter for an ACTION_UP that arrives without a preceding down.
                var dX = 0f;
                var dY = 0f;
                // The listener is replaced on each in-range bind, so a tap on a recycled card
                // opens the preview now shown at iPost.
                itemView.setOnTouchListener(
                        CardTouchListener(dX, dY, padding, iPost, önizlemeler, itemView, recyclerView, components)
                )
            }
        }
    }
}
