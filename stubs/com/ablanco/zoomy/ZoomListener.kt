// Stand-in for com.ablanco.zoomy.ZoomListener of the Zoomy library (not served here): told when a
// registered view starts and ends being zoomed.
package com.ablanco.zoomy

import android.view.View

interface ZoomListener {
    fun onViewStartedZooming(view: View)
    fun onViewEndedZooming(view: View)
}
