/*
 * Binds one single-headline row of a preview list. The row index iInput drives each step.
 * Components whose location equals it supply the row's style settings, and its position among
 * Config.getTekliManşetLocations picks which list in tekliManşetler the row shows. The row shows
 * the first item of that list as a title and an image, or collapses when there is nothing to show.
 * Touches that barely move become clicks, and a click opens the details screen at the start of
 * that list.
 */
package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.graphics.Color
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.ixlenix.superhaber.ÖnizlemeAdaptörü
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.changeResolution

class TekliManşet {
    companion object {
        fun bind(
            itemView: View,
            iInput: Int,
            components: ArrayList<ListComponent>,
            tekliManşetler: ArrayList<ArrayList<Önizleme>>
        ) {
            ÖnizlemeAdaptörü.setMarginTopToView(itemView, components, iInput, true)

            for (component in components) {
                if (component.location == iInput) {
                    // Params are '|'-separated key=value pairs, and the value is the text after
                    // the last '='. For example, 'background_color=#FF0000|font_size=18' sets the
                    // title background colour and a text size of 18. A value that fails to parse
                    // throws, the exception is ignored and that setting stays as it was.
                    val params = component.params.split("|")
                    for (param in params) {

                        if (param.startsWith("background_color")) {
                            try {
                                itemView.findViewById<ConstraintLayout>(R.id.tekliManşetBaşlığıArkası)
                                        .setBackgroundColor(Color.parseColor(param.split("=").last()))
                            } catch (e: Exception) {

                            }
                        } else if (param.startsWith("font_size")) {
                            try {
                                itemView.findViewById<CustomFontTextView>(R.id.tekliManşetBaşlığı).textSize =
                                        param.split("=").last().toFloat()
                            } catch (e: Exception) {


                            }
                        }

                    }

                }
            }

            val tekliManşetLoc = Config.getTekliManşetLocations(components)
            // The n-th single-headline row in the component list reads tekliManşetler[n], so this
            // position is the index used below and in the click handler.
            val aktifTekliManşetNo = tekliManşetLoc.indexOf(iInput)

            // A row with no headlines at all, or an empty list for this row, shrinks to 1x1 and is
            // hidden so that it leaves no empty gap in the list.
            if (tekliManşetler.isNullOrEmpty()) {
                itemView.layoutParams = ConstraintLayout.LayoutParams(1, 1)
                itemView.visibility = View.INVISIBLE
                return
            }
            if (tekliManşetler[aktifTekliManşetNo].isNullOrEmpty()) {
                itemView.layoutParams = ConstraintLayout.LayoutParams(1, 1)
                itemView.visibility = View.INVISIBLE
                return
            }

            // Full width and wrapped height are set again, and the row is made visible again,
            // because a recycled view may still carry the 1x1 size and invisibility from an
            // earlier bind.
            itemView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            itemView.visibility = View.VISIBLE
            val üstHaber = tekliManşetler[aktifTekliManşetNo].first()
            itemView.findViewById<CustomFontTextView>(R.id.tekliManşetBaşlığı).text = üstHaber.shortTitle
            // A non-empty custom image link takes precedence over the default image link, and both
            // go through changeResolution with the same argument 2.
            İndirici.resimYükle(if ( üstHaber.customImgLink.isNotEmpty()) {changeResolution(üstHaber.customImgLink, 2, "tekli custom")}
            else {changeResolution(üstHaber.imgLink, 2, "tekli imgLink")}, itemView.findViewById<ImageView>(R.id.tekliManşetResmi), com.ixlenix.medyaradar.R.drawable.placeholder, noFade = false, dontDefer = false, caller = "tekliManşet")
            // The underline bit is ORed into the existing paint flags, so flags already set on the
            // title are kept.
            itemView.findViewById<CustomFontTextView>(R.id.tekliManşetBaşlığı).paintFlags = itemView.findViewById<CustomFontTextView>(R.id.tekliManşetBaşlığı).paintFlags or Paint.UNDERLINE_TEXT_FLAG


            // These are new locals on every bind and are captured by this bind's listener, which
            // replaces any earlier listener on the view.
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
                            // Returning true consumes every event, so the view's own touch
                            // handling never runs and a click comes only from the performClick
                            // call above.
                            return true
                        }
                    })
            // The tap opens the headline's post.
            itemView.setOnClickListener {
                // Passes position 0 with this row's whole headline list, so the details screen
                // starts at the headline shown here.
                MainActivity.activity.detaylarıAç(0, tekliManşetler[aktifTekliManşetNo], itemView, null, components)
            }
        }
    }
}
