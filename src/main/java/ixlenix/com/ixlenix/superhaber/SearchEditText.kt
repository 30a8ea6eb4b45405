package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

/**
 * The drawer's search box (aramaEditTextView). It holds one line and its keyboard shows a search
 * key, which SearchBoxTimer wires to the search.
 */
class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
}
