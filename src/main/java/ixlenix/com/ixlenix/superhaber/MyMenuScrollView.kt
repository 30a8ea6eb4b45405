/*
 * Scroll view that, before handling each touch event, tells the activity's app bar, drawer layout
 * and navigation view not to intercept touches, so those parents leave drags inside it to this
 * view. A second navigation view gets the same request when ThisApp.homePageUrl equals one fixed
 * host.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.ixlenix.medyaradar.R

class MyMenuScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        val appBarLayout = MainActivity.activity.findViewById<CoordinatorLayout>(R.id.app_bar)
        val drawerLayout = MainActivity.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = MainActivity.activity.findViewById<NavigationView>(R.id.nav_view)
        var navigationView2: NavigationView? = null
        if (ThisApp.homePageUrl == "gazeteoku.com") {
            navigationView2 = MainActivity.activity.findViewById(R.id.nav_view_search)
        }

        // The views are looked up on MainActivity.activity for every event, and a ViewGroup clears
        // this flag when a new gesture starts, so the request is made again each time.
        appBarLayout?.requestDisallowInterceptTouchEvent(true)
        drawerLayout?.requestDisallowInterceptTouchEvent(true)
        navigationView?.requestDisallowInterceptTouchEvent(true)
        if (ThisApp.homePageUrl == "gazeteoku.com") {
            navigationView2?.requestDisallowInterceptTouchEvent(true)
        }


        return super.dispatchTouchEvent(ev)
    }
}
