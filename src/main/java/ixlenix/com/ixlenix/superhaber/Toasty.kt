package ixlenix.com.ixlenix.superhaber

import android.content.Context
import android.widget.Toast

/**
 * The app's toast: makeText shows the message at once.
 */
object Toasty {
    fun makeText(context: Context, text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }
}
