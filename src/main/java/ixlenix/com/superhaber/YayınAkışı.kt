package ixlenix.com.superhaber

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.BilginJsonObjectRequest
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.SilentErrorListener
import ixlenix.com.ixlenix.superhaber.ThisApp

import com.android.volley.Request
import com.android.volley.toolbox.Volley

/**
 * The broadcast schedule of the "programlar" category, shown in yayinAkisiLayout over the tabs.
 */
object YayınAkışı {

    /**
     * Fades the panel in and downloads the schedule. YayinAkisiResponseListener only appends rows,
     * so the rows of an earlier opening are removed first.
     */
    fun yükle() {
        val yayinAkisiLayout = MainActivity.activity.findViewById<ConstraintLayout>(R.id.yayinAkisiLayout)
        MainActivity.activity.findViewById<LinearLayout>(R.id.yayinAkisiLinearLayout).removeAllViews()
        yayinAkisiLayout.alpha = 0f
        yayinAkisiLayout.visibility = View.VISIBLE
        yayinAkisiLayout.animate().alpha(1f).setDuration(300)

        val url = ThisApp.baseUrl + "/broadcast-schedule"
        val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                null,
                YayinAkisiResponseListener,
                SilentErrorListener)
        Volley.newRequestQueue(MainActivity.activity).add(jsonRequest)
    }

    /**
     * Fades the panel out, then takes it out of the layout.
     */
    fun gizle() {
        val yayinAkisiLayout = MainActivity.activity.findViewById<ConstraintLayout>(R.id.yayinAkisiLayout)
        yayinAkisiLayout.animate().alpha(0f).setDuration(300).withEndAction {
            yayinAkisiLayout.visibility = View.GONE
        }
    }
}
