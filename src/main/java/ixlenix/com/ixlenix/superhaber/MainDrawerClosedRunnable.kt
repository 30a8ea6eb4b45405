/*
 * Applies a slide offset of 1 to the activity's drawer toggle once, if toggle is not null.
 */
package ixlenix.com.ixlenix.superhaber

internal class MainDrawerClosedRunnable(private val listener: MainDrawerListener) : Runnable {
    override fun run() {
        if (listener.activity.toggle != null)
            listener.activity.toggle!!.onDrawerSlide(listener.activity.findViewById<MyDrawerLayout>(R.id.drawer_layout), 1f)
    }
}
