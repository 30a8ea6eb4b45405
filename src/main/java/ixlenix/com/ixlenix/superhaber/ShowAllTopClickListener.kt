package ixlenix.com.ixlenix.superhaber

import android.view.View
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * "Hepsini göster" of an author post: lists all posts of the author.
 */
internal class ShowAllTopClickListener(private val önizleme: Önizleme) : View.OnClickListener {
    override fun onClick(v: View?) {
        DetayFragment.yazarHaberleriniListele(önizleme)
    }
}
