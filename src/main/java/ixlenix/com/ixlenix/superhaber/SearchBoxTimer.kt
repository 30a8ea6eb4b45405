package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

/**
 * Wires the drawer's search box once its layout is in place: a non-blank text sent from the
 * keyboard (search or enter) becomes the current search text and opens the search results
 * (category -1), whose title shows that text.
 */
internal class SearchBoxTimer(private val activity: MainActivity, private val aramaKutusu: ConstraintLayout, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        val aramaEditText = aramaKutusu.findViewById<SearchEditText>(R.id.aramaEditTextView)
        aramaEditText.setOnEditorActionListener { textView, actionId, event ->
            val aramaMı = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            val metin = textView.text.toString().trim()
            if (aramaMı && metin.isNotEmpty()) {
                activity.mevcutAramaMetni = metin
                activity.hideSoftKeyboard()
                activity.performSelectCategory(-1, "search")
            }
            aramaMı
        }
    }
}
