package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.support.constraint.ConstraintLayout
import android.view.View

/**
 * Shows a component cell full width, or with nothing to show keeps it as a hidden 1x1 px row (as
 * TekliManşet does), so the adapter's item count stays the same.
 */
fun hücreyiGöster(itemView: View, göster: Boolean) {
    itemView.layoutParams = if (göster) ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) else ConstraintLayout.LayoutParams(1, 1)
    itemView.visibility = if (göster) View.VISIBLE else View.INVISIBLE
}
