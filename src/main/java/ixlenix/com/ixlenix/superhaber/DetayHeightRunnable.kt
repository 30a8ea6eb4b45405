package ixlenix.com.ixlenix.superhaber

internal class DetayHeightRunnable(val activity: MainActivity) : Runnable {

    override fun run() {

        activity.setDetayHeight()
        // A Long.MAX_VALUE duration makes this re-check every 100 ms until the activity is
        // destroyed. Each run starts another timer.
        DetayStateTimer(this, java.lang.Long.MAX_VALUE, 100).start()
    }
}
