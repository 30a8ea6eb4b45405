/*
 * Lets any view act as a back button by forwarding its click to the main activity's
 * `onBackPressed`.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

internal object DetayFragmentBackClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        MainActivity.activity.onBackPressed()
    }
}
