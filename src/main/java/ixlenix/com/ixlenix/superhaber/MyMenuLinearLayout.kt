package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The drawer menu's column: the search box first, then the category rows KategoriMenüsüDüzenleyici
 * adds.
 */
class MyMenuLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        const val VISIBLE = View.VISIBLE
    }
}
