/*
 * Loads highRes into imageView from Picasso's cache only, using NetworkPolicy.OFFLINE. If that
 * fails, it loads lowRes normally.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class ImageLoadFunction (val highRes: String, val imageView: ImageView, val lowRes: String): Function0<Unit> {
    override fun invoke() {
        // İnternete bakmadan Picasso ile yükle
        Picasso.get().load(highRes).noPlaceholder().networkPolicy(NetworkPolicy.OFFLINE).into(imageView, object: Callback {
            override fun onSuccess() {

            }

            override fun onError(e: Exception?) {
                // With an empty lowRes no second request is made.
                if (lowRes.isNotEmpty()) {
                    Picasso.get().load(lowRes).noPlaceholder().into(imageView)
                }
            }
        })
    }
}
