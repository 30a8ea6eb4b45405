package ixlenix.com.superhaber

import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R

/**
 * The onboarding pages in infoConstraintLayout, paged by InfoScrollView. They are shown at start
 * until the last page has been reached once; that is stored under "infoScreensShown".
 */
object InfoScreens {

    /**
     * Shows the pages full screen (InfoScrollView clears the flag again on the last page), or keeps
     * the layout out of the way once they were seen. Without pages there is nothing to page
     * through, so the layout stays hidden then too.
     */
    fun setupInfoScreensAndShowIfNeeded() {
        val infoConstraintLayout = MainActivity.activity.findViewById<ConstraintLayout>(R.id.infoConstraintLayout)
        var sayfaSayısı = 0
        for (i in 0 until infoConstraintLayout.childCount) {
            val child = infoConstraintLayout.getChildAt(i)
            if (child is InfoScrollView) {
                sayfaSayısı = (child.getChildAt(0) as ViewGroup).childCount
            }
        }
        if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getBoolean("infoScreensShown", false) && sayfaSayısı > 0) {
            infoConstraintLayout.alpha = 1f
            infoConstraintLayout.visibility = View.VISIBLE
            MainActivity.activity.window.addFlags(1024)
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
