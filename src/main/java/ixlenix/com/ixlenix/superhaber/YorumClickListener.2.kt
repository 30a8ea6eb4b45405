package ixlenix.com.ixlenix.superhaber

import android.view.View

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * Uses the preview captured at construction, not the clicked view.
 */
class YorumClickListener(private val önizleme: Önizleme) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        YorumYöneticisi.yorumDiyaloğunuGöster(önizleme.id)
    }
}
