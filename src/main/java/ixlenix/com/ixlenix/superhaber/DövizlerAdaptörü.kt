/*
 * Binds a list of Döviz values to currency cells: getItemCount and onBindViewHolder index the
 * dövizler list directly, and the view holder's setData writes one entry's name, value and change
 * into its three text views. The list is a public var, so a caller can replace it.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ixlenix.com.ixlenix.superhaber.Tipler.Döviz
import ixlenix.com.superhaber.CustomFontTextView

/**
 * One cell per currency of the strip: name, value and change, the change tinted with the colour
 * the server sent.
 */
class DövizlerAdaptörü(var dövizler: ArrayList<Döviz>) : RecyclerView.Adapter<DövizlerAdaptörü.DövizViewHolder>() {

    override fun getItemCount(): Int {
        return dövizler.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DövizViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.doviz_item_layout, parent, false)
        return DövizViewHolder(view)
    }

    override fun onBindViewHolder(holder: DövizViewHolder, position: Int) {
        // Positions map one to one onto the list; there is no header row.
        holder.setData(dövizler[position])
    }

    inner class DövizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Writes the texts before the colour, so the change still shows when its colour cannot be
         * parsed.
         */
        fun setData(döviz: Döviz) {
            itemView.findViewById<CustomFontTextView>(R.id.dövizAdı).text = döviz.name
            itemView.findViewById<CustomFontTextView>(R.id.dövizDeğeri).text = döviz.value
            itemView.findViewById<CustomFontTextView>(R.id.dövizDeğişimi).text = döviz.change
            // A colour Color.parseColor cannot read keeps the layout's text colour.
            try {
                itemView.findViewById<CustomFontTextView>(R.id.dövizDeğişimi).setTextColor(Color.parseColor(döviz.color))
            } catch (e: Exception) {
            }
        }
    }
}
