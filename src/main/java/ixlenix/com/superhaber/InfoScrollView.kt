/*
 * Pages horizontally through an info overlay whose single child ViewGroup holds pages that are
 * each taken to be exactly one view width wide. After the first layout it fills MainActivity's
 * infoBoncuklarıLinearLayout with one marker per page. Touch handling snaps the scroll to page
 * boundaries, and each scroll change updates the markers and arrows. Reaching the last page marks
 * the info screens as shown through InfoScreens.setShown and hides the overlay. Every step reaches
 * views through the static MainActivity.activity and swallows exceptions.
 */
package ixlenix.com.superhaber

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.SalihFuncLib

import kotlin.math.roundToInt

class InfoScrollView : HorizontalScrollView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)


    /**
     * Makes the marker building in onLayout happen once, even though onLayout runs on every layout
     * pass.
     */
    private var layouted = false

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        try {
            // The last page starts at width times (pages − 1). With 4 pages and width 1080 that is
            // 3240, so any scroll to l >= 3240 runs this again on each scroll event.
            if (l >= width * ((((this.getChildAt(0)) as ViewGroup).childCount) - 1)) {
                InfoScreens.setShown()
                MainActivity.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Fades the overlay over 300 ms, then sets it GONE so it stops taking space and
                // touches.
                MainActivity.activity.findViewById<ConstraintLayout>(R.id.infoConstraintLayout).animate().alpha(0f).setDuration(300).withEndAction {
                    MainActivity.activity.findViewById<ConstraintLayout>(R.id.infoConstraintLayout).visibility = View.GONE
                }
            }
            // The page is rounded to the nearest index: l = 1700 and width = 1080 give 1.57, so
            // the marker moves to page 2 once past the midpoint.
            setPageMarker((l.toFloat() / width).roundToInt())
        } catch (_: Exception) { }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * Page 0 hides both arrow images; other pages show them at 0.3 alpha. Markers are matched to
     * pages by child index, so this relies on onLayout having added one marker per page in order.
     */
    fun setPageMarker(page : Int) {
        try {
            if (page == 0) {
                MainActivity.activity.findViewById<ImageView>(R.id.infoLeftImageView).animate().alpha(0f).setDuration(300)
                MainActivity.activity.findViewById<ImageView>(R.id.infoRightImageView).animate().alpha(0f).setDuration(300)
            } else {
                MainActivity.activity.findViewById<ImageView>(R.id.infoLeftImageView).animate().alpha(0.3f).setDuration(300)
                MainActivity.activity.findViewById<ImageView>(R.id.infoRightImageView).animate().alpha(0.3f).setDuration(300)
            }
            val markersLinearLayout =  MainActivity.activity.findViewById<LinearLayout>(R.id.infoBoncuklarıLinearLayout)
            val childCount = (this.getChildAt(0) as ViewGroup).childCount
            for(child in 0 until childCount) {
                if (child == page) {
                    markersLinearLayout.getChildAt(child).findViewById<ImageView>(R.id.manşetBoncuğuImageView).alpha = 1f
                } else {
                    markersLinearLayout.getChildAt(child).findViewById<ImageView>(R.id.manşetBoncuğuImageView).alpha = 0.5f
                }
            }
        } catch (_: Exception) { }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Posted so it runs after this layout pass, once the pages are attached. Each onLayout
        // posts again, but only the first run does any work.
        this.post {
            try {
                if (!layouted) {
                    // Scroll view layouted first time
                    layouted = true
                    // Get marker linear layout reference
                    val markersLinearLayout = MainActivity.activity.findViewById<LinearLayout>(R.id.infoBoncuklarıLinearLayout)
                    // make sure it is empty
                    markersLinearLayout.removeAllViews()
                    // Find amount of children in the scroll view

                    // Last page gets its own marker, so it is left out here
                    // Add markers according to children count
                    val childCount = (this.getChildAt(0) as ViewGroup).childCount - 1
                    // With 4 pages this adds three regular markers, the first at full alpha, and
                    // then one manset_boncugu_ev marker for the last page.
                    var j = 0
                    while (j < childCount) {
                        // Inflate markers and add to the linear layout
                        val markerView = LayoutInflater.from(MainActivity.activity).inflate(com.ixlenix.medyaradar.R.layout.manset_boncugu, markersLinearLayout, false)
                        // If this is first child, mark it
                        if(j == 0) {
                            markerView.findViewById<ImageView>(R.id.manşetBoncuğuImageView).alpha = 1f
                        }
                        markersLinearLayout.addView(markerView)
                        j++
                    }
                    // Add marker for the last page
                    markersLinearLayout.addView(LayoutInflater.from(MainActivity.activity).inflate(com.ixlenix.medyaradar.R.layout.manset_boncugu_ev, markersLinearLayout, false))
                }
            } catch (_: Exception) { }
        }
        super.onLayout(changed, l, t, r, b)
    }


    /**
     * The x positions from ACTION_DOWN through each ACTION_MOVE; on ACTION_UP they are used to
     * tell a tap from a swipe.
     */
    private var selectiveMoves = ArrayList<Float>()
    private var startLoc = 0f
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                startLoc = ev.x
                selectiveMoves.clear()
                selectiveMoves.add(startLoc)
            } else if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
                selectiveMoves.add(ev.x)
            } else if (ev != null && ev.action == MotionEvent.ACTION_UP && selectiveMoves.size <= 8 && Math.abs(startLoc - ev.x) <= SalihFuncLib.convertToPx(40f)) {
                Log.i("clickdebug", SalihFuncLib.convertToPx(Math.abs(startLoc - ev.x)).toString());
                // A tap on the left half goes back one width unless already at scrollX 0. Any
                // other tap goes to the next boundary: scrollX 1200 and width 1080 give s = 1080 +
                // 1080 = 2160.
                if (ev.x < (width/2) && scrollX > 0) {
                    this.smoothScrollBy(-width, 0)
                } else {
                    val s = scrollX - scrollX % width + width;
                    smoothScrollTo(s - s % width, 0)
                }
            } else if ((ev != null && ev.action == MotionEvent.ACTION_UP) || (ev != null && ev.action == MotionEvent.ACTION_CANCEL)) {
                //Below line gives log to check how much pixel is swiped
                Log.i("clickdebug", SalihFuncLib.convertToPx(Math.abs(startLoc - ev.x)).toString());
                //Variable is used to check the user is moving finger in forward direction
                var movedForward = false
                try {
                    // Compares the last sample with the fifth from last, which spans four moves.
                    // Samples 500 and then 480 give −20, which is under 10, so the result is true.
                    // With fewer than five samples the index throws and the flag defaults to true.
                    movedForward = (selectiveMoves[selectiveMoves.size - 1] - selectiveMoves[selectiveMoves.size - 5] < SalihFuncLib.convertToPx(10f))
                } catch (_: Exception) { movedForward = true }
                //Variable is used to check the user is moving finger in backward direction
                var movedBackward = false
                try {
                    // The mirror check: the recent drift must be above convertToPx(−10f). Short
                    // gestures default to true.
                    movedBackward = (selectiveMoves[selectiveMoves.size - 1] - selectiveMoves[selectiveMoves.size - 5] > SalihFuncLib.convertToPx(-10f))
                } catch (_: Exception) { movedBackward = true }

                //Move from Right to Left
                //Check if user moved finger swipe forward more than 64dp or not
                if (startLoc - ev.x > SalihFuncLib.convertToPx(64f) && movedForward) {
                    // Posting defers the scroll until after super.dispatchTouchEvent below has
                    // handled this up event.
                    this.post {
                        this.smoothScrollBy(width - (scrollX % width), 0)
                    }

                } else if (startLoc - ev.x < SalihFuncLib.convertToPx(-64f) && movedBackward) {
                    // A long rightward swipe goes back to the start of the current page: scrollX
                    // 1300 scrolls by −220, ending at 1080.
                    this.post {
                        this.smoothScrollBy(-(scrollX % width), 0)
                    }
                } else {
                    // For a short drag, forward snaps to the page start under scrollX (1300 →
                    // 1080), and otherwise to the next start (2160).
                    val forward = startLoc - ev.x >= 0
                    this.post {
                        if (forward) {
                            val s = scrollX - scrollX % width;
                            smoothScrollTo(s - s % width, 0)
                        } else {
                            val s = scrollX - scrollX % width + width;
                            smoothScrollTo(s - s % width, 0)
                        }
                    }
                }
            }
        } catch (_: Exception) {  }
        // Every event still reaches HorizontalScrollView, so its own dragging runs and the code
        // above only adds snapping.
        return super.dispatchTouchEvent(ev)
    }
}
