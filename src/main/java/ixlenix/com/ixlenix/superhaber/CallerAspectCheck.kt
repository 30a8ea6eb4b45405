package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.ImageView

/**
 * "Otomatik görsel alanı ayarlama": true when the caller's area already follows its image's
 * proportions, so the opening can match the caller's width alone. That is an ImageView that adjusts
 * its bounds to the image, or a caller that is not an image (the pager itself, a row). A cropped
 * ImageView gives false, and the opening is corrected by the aspect ratios.
 */
internal class CallerAspectCheck(private val çağıranView: View?) : () -> Boolean {
    override fun invoke(): Boolean {
        val view = çağıranView
        return if (view is ImageView) view.adjustViewBounds else true
    }
}
