package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v4.widget.DrawerLayout
import android.util.AttributeSet

/**
 * The activity's root drawer (drawer_layout) holding the content, the detail views and the menu
 * panels. MainActivity and the menu classes drive it through the DrawerLayout API.
 */
class MyDrawerLayout(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs)
