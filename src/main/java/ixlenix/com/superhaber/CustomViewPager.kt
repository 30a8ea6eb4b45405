package ixlenix.com.superhaber

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * Base of the details pager. Its listener type is what the detail screens pass to
 * setOnPageChangeListener.
 */
open class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener
}
