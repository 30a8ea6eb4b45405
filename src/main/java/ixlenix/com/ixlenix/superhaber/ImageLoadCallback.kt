package ixlenix.com.ixlenix.superhaber

import com.squareup.picasso.Callback

class ImageLoadCallback (val getIfOffline: ImageLoadFunction): Callback {
    override fun onSuccess() {
        getIfOffline()
    }

    override fun onError(e: Exception?) {
        getIfOffline()
    }
}
