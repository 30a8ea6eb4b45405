/*
 * Writes each ad lifecycle callback from the Google Mobile Ads listener to the info log under one
 * shared tag, including the load failure error code, and does nothing else.
 */
package ixlenix.com.ixlenix.superhaber

import android.util.Log

import com.google.android.gms.ads.AdListener

class AdLogListener : AdListener() {

    override fun onAdLoaded() {
        Log.i("reklamdebug", "onAdLoaded()")
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.i("reklamdebug", "onAdFailedToLoad($errorCode)")
    }

    override fun onAdOpened() {
        Log.i("reklamdebug", "onAdOpened()")
    }

    override fun onAdLeftApplication() {
        Log.i("reklamdebug", "onAdLeftApplication()")
    }

    override fun onAdClosed() {
        Log.i("reklamdebug", "onAdClosed()")
    }
}
