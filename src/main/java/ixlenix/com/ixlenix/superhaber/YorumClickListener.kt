/*
 * Click listener that opens the comment dialog for the preview's id, whichever view was clicked.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

internal class YorumClickListener(private val önizleme: Önizleme) : View.OnClickListener {
    override fun onClick(view: View) {
        ixlenix.com.ixlenix.superhaber.YorumYöneticisi.yorumDiyaloğunuGöster(önizleme.id)

    }

}
