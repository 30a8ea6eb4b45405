package ixlenix.com.superhaber

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * The vertical gallery of a detail page. Like DetayNestedScrollView, the drag it cannot use at its
 * top goes on to SwipeDownScrollView through nested scrolling.
 */
class DetayRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
