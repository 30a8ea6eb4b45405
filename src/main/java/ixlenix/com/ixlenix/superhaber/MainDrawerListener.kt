/*
 * Moves the main screen along with either drawer. While a drawer slides, the app bar and main
 * content shift sideways by the drawer's visible width, and for menu_type 0 they also shrink
 * toward their left edge. Window backgrounds are swapped when sliding starts and restored on
 * close, and isDrawerOpen is kept on the activity.
 */
package ixlenix.com.ixlenix.superhaber

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import ixlenix.com.superhaber.MyNavigationView
import ixlenix.com.superhaber.SwipeDownScrollView

import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class MainDrawerListener(val activity: MainActivity, private val notifiedAboutMenuSwipe: Ref.BooleanRef, private val appBar: CoordinatorLayout) : DrawerLayout.DrawerListener {

    val bannerLeftMargin: Float
    val height: Float
    val widthOfScreen: Float

    /**
     * The app bar width is read only once, so a bar not yet laid out reports 0. Example: width
     * 1080 and a converted value of 960 give a margin of 60.
     */
    init {
        val appBarView = activity.findViewById<View>(R.id.app_bar)
        bannerLeftMargin = (appBarView.width - SalihFuncLib.convertToPx(320f)) / 2f
        height = SalihFuncLib.getScreenDisplay().height.toFloat()
        widthOfScreen = SalihFuncLib.getScreenDisplay().width.toFloat()
    }

    /**
     * Backgrounds change as soon as a drag or settle begins. menu_type 0 gets the primary color,
     * while 1, 2 or 4 get R.color.beyaz. Other types keep the window background, but contentMain
     * is still recoloured.
     */
    override fun onDrawerStateChanged(newState: Int) {
        if ((newState == DrawerLayout.STATE_SETTLING || newState == DrawerLayout.STATE_DRAGGING)) {
            if (Config.menu_type == 0) {
                activity.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.parseColor(Config.readColorPrimary())))
            } else if (Config.menu_type == 1 || Config.menu_type == 2 || Config.menu_type == 4) {
                activity.window.setBackgroundDrawableResource(R.color.beyaz)
            }
            activity.findViewById<ConstraintLayout>(R.id.contentMain).setBackgroundColor(Color.parseColor(ThisApp.backgroundColor))
        }
        // After a drag the flag stays false until the drawer next reaches idle.
        if (!notifiedAboutMenuSwipe.element && newState == DrawerLayout.STATE_IDLE) {
            notifiedAboutMenuSwipe.element = true
        }
        if (newState == DrawerLayout.STATE_DRAGGING) {
            notifiedAboutMenuSwipe.element = false
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // moveFactor is the visible drawer width in pixels. A 600 px drawer at slideOffset 0.25
        // gives 150.
        var moveFactor = drawerView.width * slideOffset
        if (drawerView == activity.findViewById<MyNavigationView>(R.id.nav_view_search)) {
            // For the search drawer, 150 px becomes -150, so the shift runs the other way.
            moveFactor = -moveFactor
            activity.hideSoftKeyboard()
        }
        println("Line of 1175 slideOffset->" + slideOffset + " - drawerWidth.width-> " + drawerView.width)
        // An offscreenPageLimit of 0 is the same test DetayStateTimer treats as details not open.
        // The content then follows the drawer; otherwise contentMain is hidden, and the app bar
        // too unless ThisApp.bar_in_details is set.
        if (activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit == 0) {
            println("Line of 1177 slideOffset->" + activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit)
            appBar.translationX = moveFactor
            activity.findViewById<ConstraintLayout>(R.id.contentMain).translationX = moveFactor
            appBar.visibility = View.VISIBLE
            activity.findViewById<ConstraintLayout>(R.id.contentMain).visibility = View.VISIBLE
        } else {
            if (ThisApp.bar_in_details) {
                println("Line of 1184 slideOffset")
            } else {
                println("Line of 1187")
                appBar.visibility = View.GONE

            }
            println("Line of 1190")
            activity.findViewById<ConstraintLayout>(R.id.contentMain).visibility = View.GONE

        }
        val reverseOffset = 1f - slideOffset
        println("Line of 1194 reverseOffset->$reverseOffset")
        // Maps slideOffset 0..1 to scale 1..0.5. At 0.25, reverseOffset is 0.75 and scale is
        // 0.875.
        val scale = (reverseOffset + 1f) / 2f
        println("Line of 1196 scale")
        if (Config.menu_type == 0) {
            println("Line of 1198")
            // Clamped at 0, so the negative shift of the search drawer never moves the ad layout
            // left.
            activity.findViewById<ConstraintLayout>(R.id.adLayout).translationX = max(0f, moveFactor)
            activity.findViewById<ConstraintLayout>(R.id.adLayout).pivotX = 0f
            activity.findViewById<ConstraintLayout>(R.id.adLayout).pivotY = height / 2
            activity.findViewById<ConstraintLayout>(R.id.adLayout).scaleX = scale
            activity.findViewById<ConstraintLayout>(R.id.adLayout).scaleY = scale
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).pivotX = 0f
        } else if (Config.menu_type == 1 || Config.menu_type == 2 || Config.menu_type == 4) {
            println("Line of 1206")
            // The ad view moves only once moveFactor passes bannerLeftMargin. With a 60 px margin,
            // a 150 px shift moves it 90 px.
            activity.findViewById<RelativeLayout>(R.id.adView).translationX = max(0f, moveFactor - bannerLeftMargin)
        }
        // With pivotX 0, each view shrinks toward its translated left edge, which stays level with
        // the drawer's edge. contentMain is scaled here but translated only in the pager-closed
        // branch above.
        if (Config.menu_type == 0) {
            println("Line of 1210")
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).pivotX = 0f
            appBar.pivotX = 0f
            activity.findViewById<ConstraintLayout>(R.id.contentMain).pivotX = 0f
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).pivotY = height / 2
            appBar.pivotY = height / 2
            activity.findViewById<ConstraintLayout>(R.id.contentMain).pivotY = height / 2
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).scaleX = scale
            appBar.scaleX = scale
            activity.findViewById<ConstraintLayout>(R.id.contentMain).scaleX = scale
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).scaleY = scale
            appBar.scaleY = scale
            activity.findViewById<ConstraintLayout>(R.id.contentMain).scaleY = scale
            activity.findViewById<SwipeDownScrollView>(R.id.detaylarSwipeScrollView).translationX = moveFactor
            appBar.translationX = moveFactor
        }
    }


    /**
     * Reverses what onDrawerStateChanged set. The window goes back to ThisApp.backgroundColor,
     * contentMain's own background is cleared, and the toolbar is always made visible.
     */
    override fun onDrawerClosed(drawerView: View) {
        println("Line of 1231")
        activity.isDrawerOpen = false
        val aramaResmi = activity.findViewById<ImageView>(R.id.aramaResmi)
        if (aramaResmi != null) {
            aramaResmi.translationX = 0f
        }
        activity.window.setBackgroundDrawable(ColorDrawable(Color.parseColor(ThisApp.backgroundColor)))
        activity.findViewById<ConstraintLayout>(R.id.contentMain).setBackgroundResource(0)
        activity.hideSoftKeyboard()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        // With details open, offset 1 is applied now, again from the drawer view's message queue,
        // and every 20 ms for 200 ms by the timer.
        if (activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).offscreenPageLimit > 0) {
            if (activity.toggle != null)
                activity.toggle!!.onDrawerSlide(activity.findViewById<MyDrawerLayout>(R.id.drawer_layout), 1f)

            activity.findViewById<MyDrawerLayout>(R.id.drawer_layout).post(MainDrawerClosedRunnable(this))
            MainDrawerCloseTimer(this, 200, 20).start()

        }
    }

    override fun onDrawerOpened(drawerView: View) {
        println("Line of 1253")
        activity.isDrawerOpen = true
    }
}
