package ixlenix.com.superhaber

import android.content.Context
import android.support.design.widget.NavigationView
import android.util.AttributeSet

/**
 * The drawer's navigation panel (nav_view, nav_view_search). MainActivity handles its item
 * selection and the drawer opens and closes it as a NavigationView.
 */
class MyNavigationView(context: Context, attrs: AttributeSet?) : NavigationView(context, attrs)
