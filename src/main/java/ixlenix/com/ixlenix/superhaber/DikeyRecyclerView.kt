package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * The vertical ("dikey") list of previews in one tab. SekmeFragment tags it with the tab index, so
 * MainActivity finds it back with findViewWithTag.
 */
class DikeyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
