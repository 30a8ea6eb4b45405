/*
 * A callable that loads highRes into the ImageView with Picasso and no placeholder. If that load
 * fails, it loads lowRes into the same view, also without a placeholder. A successful
 * high-resolution load needs nothing more. ImageCallbackForwarder triggers it from a Picasso
 * callback.
 */
package ixlenix.com.ixlenix.superhaber

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

internal class HighResImageLoader(
    private val highRes: String,
    private val imageView: ImageView,
    private val lowRes: String
) : () -> Unit {
    override fun invoke() {
        Picasso.get().load(highRes)
            .noPlaceholder()
            .into(imageView, object : Callback { // yüksek çözünürlük yüklenemezse düşük çözünürlüğü yükle
                override fun onSuccess() {}

                override fun onError(e: Exception?) {
                    Picasso.get().load(lowRes)
                        .noPlaceholder()
                        .into(imageView)
                }
            });
    }
}
