package ixlenix.com.ixlenix.superhaber

import android.view.View
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * A tap on the author's picture in a detail lists all posts of the author.
 */
internal class AuthorImageClickListener(private val önizleme: Önizleme) : View.OnClickListener {
    override fun onClick(v: View?) {
        DetayFragment.yazarHaberleriniListele(önizleme)
    }
}
