package ixlenix.com.superhaber

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet

/**
 * Vertical scroll of one detail page. As a nested scrolling child it hands the drag it cannot use
 * at its top to SwipeDownScrollView, which then pulls the detail down.
 */
class DetayNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs)
