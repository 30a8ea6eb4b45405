package ixlenix.com.ixlenix.superhaber

import com.squareup.picasso.Callback

/**
 * Starts the high-res load whether the previous load succeeded or failed.
 */
internal class ImageCallbackForwarder(private val getIfOffline: HighResImageLoader) : Callback {
    override fun onSuccess() {
        getIfOffline.invoke()
    }

    override fun onError(e: Exception?) {
        getIfOffline.invoke()
    }
}
