/*
 * Runs the given ImageLoadFunction after a Picasso load, whether it succeeded or failed.
 */
package ixlenix.com.ixlenix.superhaber

import com.squareup.picasso.Callback

class ImageLoadCallback (val önbellektenYükle: ImageLoadFunction): Callback {
    override fun onSuccess() {
        önbellektenYükle()
    }

    override fun onError(e: Exception?) {
        önbellektenYükle()
    }
}
