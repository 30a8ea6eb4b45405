/*
 * A Picasso callback that runs the wrapped HighResImageLoader after the earlier load, whether that
 * load succeeded or failed.
 */
package ixlenix.com.ixlenix.superhaber

import com.squareup.picasso.Callback

internal class ImageCallbackForwarder(private val yüksekÇözünürlüğüYükle: HighResImageLoader) : Callback {
    override fun onSuccess() {
        yüksekÇözünürlüğüYükle.invoke()
    }

    override fun onError(e: Exception?) {
        yüksekÇözünürlüğüYükle.invoke()
    }
}
