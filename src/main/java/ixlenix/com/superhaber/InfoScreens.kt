package ixlenix.com.superhaber

import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.SalihFuncLib

/**
 * The onboarding pages in infoConstraintLayout, paged by InfoScrollView. They are shown at start
 * until the last page has been reached once; that is stored under "infoScreensShown".
 */
object InfoScreens {

    /**
     * Shows the pages full screen (InfoScrollView clears the flag again on the last page), or keeps
     * the layout out of the way once they were seen.
     */
    fun setupInfoScreensAndShowIfNeeded() {
        val infoConstraintLayout = MainActivity.activity.findViewById<ConstraintLayout>(R.id.infoConstraintLayout)
        for (i in 0 until infoConstraintLayout.childCount) {
            val child = infoConstraintLayout.getChildAt(i)
            if (child is InfoScrollView) {
                // Each page is as wide as the pager, which fills the screen.
                val sayfalar = child.getChildAt(0) as ViewGroup
                for (j in 0 until sayfalar.childCount) sayfalar.getChildAt(j).layoutParams.width = SalihFuncLib.getScreenDisplay().width
            }
        }
        if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getBoolean("infoScreensShown", false)) {
            infoConstraintLayout.alpha = 1f
            infoConstraintLayout.visibility = View.VISIBLE
            MainActivity.activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            infoConstraintLayout.visibility = View.GONE
        }
    }

    /**
     * Called on every scroll step that reaches the last page, so it writes only the first time.
     */
    fun setShown() {
        val tercihler = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity)
        if (!tercihler.getBoolean("infoScreensShown", false)) {
            tercihler.edit().putBoolean("infoScreensShown", true).apply()
        }
    }
}
