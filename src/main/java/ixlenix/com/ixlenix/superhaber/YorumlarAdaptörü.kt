/*
 * Shows a list of comments and, while YorumlarGlobal.yükleniyor is true, one extra loading row
 * after them. The count, view type and binding all split on the list's size. Positions below it
 * are comment rows inflated from yorum_layout and filled by YorumlarGlobal.yorumuBağla, and the
 * position after it is a spinner frame built in code. The list is held by reference, so its
 * changes appear once the adapter is notified.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import ixlenix.com.ixlenix.superhaber.Tipler.Yorum

/**
 * The full comments panel over YorumlarGlobal's list, with a loading row at the end while the next
 * page is being loaded.
 */
class YorumlarAdaptörü(private val yorumlar: ArrayList<Yorum>) : RecyclerView.Adapter<YorumlarAdaptörü.YorumSatırı>() {

    class YorumSatırı(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        /**
         * Example: 10 comments while loading gives 11 rows.
         */
        return yorumlar.size + (if (YorumlarGlobal.yükleniyor) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < yorumlar.size) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YorumSatırı {
        if (viewType == 1) {
            val çerçeve = FrameLayout(parent.context)
            çerçeve.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SalihFuncLib.convertToPx(56))
            çerçeve.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return YorumSatırı(çerçeve)
        }
        return YorumSatırı(LayoutInflater.from(parent.context).inflate(R.layout.yorum_layout, parent, false))
    }

    override fun onBindViewHolder(holder: YorumSatırı, position: Int) {
        // The loading row has nothing to bind.
        if (position < yorumlar.size) {
            YorumlarGlobal.yorumuBağla(holder.itemView, yorumlar[position])
        }
    }
}
