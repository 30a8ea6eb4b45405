/*
 * Runnable that scrolls the post's nested scroll view back to its top-left corner.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

internal class ScrollResetRunnable(private val view: View) : Runnable {
    override fun run() {
        view.findViewById<ixlenix.com.superhaber.DetayNestedScrollView>(R.id.postType0ScrollView).scrollTo(0, 0)
    }
}
