package ixlenix.com.superhaber

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * A TextView that always draws with the app's font family. Callers switch the weight with
 * setTypeface(null, Typeface.BOLD / NORMAL); a null typeface would fall back to the default
 * family, so the app's family is put in its place.
 */
open class CustomFontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        // The same family the detail page placeholders name in their HTML (Roboto).
        const val YAZI_AİLESİ = "sans-serif"
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf ?: Typeface.create(YAZI_AİLESİ, Typeface.NORMAL), style)
    }
}
