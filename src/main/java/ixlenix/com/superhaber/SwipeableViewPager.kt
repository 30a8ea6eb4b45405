package ixlenix.com.superhaber

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The tabs pager of a category with two or more tabs; it pages with the finger as a ViewPager
 * does. Categories with fewer tabs use NonSwipeableViewPager instead.
 */
class SwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
