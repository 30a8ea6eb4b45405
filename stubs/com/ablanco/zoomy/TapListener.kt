// Stand-in for com.ablanco.zoomy.TapListener of the Zoomy library (not served here): told when the
// registered view is tapped with one finger instead of zoomed.
package com.ablanco.zoomy

import android.view.View

fun interface TapListener {
    fun onTap(v: View?)
}
