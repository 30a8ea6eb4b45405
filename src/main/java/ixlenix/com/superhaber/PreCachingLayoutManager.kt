package ixlenix.com.superhaber

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * A LinearLayoutManager that lays out extraLayoutSpace pixels beyond the visible area, so the
 * cells just off screen are bound (and their images requested) before they scroll in. With 0 it
 * behaves as LinearLayoutManager.
 */
class PreCachingLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    var extraLayoutSpace = 0

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return if (extraLayoutSpace > 0) extraLayoutSpace else super.getExtraLayoutSpace(state)
    }
}
