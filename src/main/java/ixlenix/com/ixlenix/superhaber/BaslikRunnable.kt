/*
 * A Runnable that, when run, writes the preview's title into the title text view inside the given
 * view.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

class BaslikRunnable(private val view: View, private val önizleme: Önizleme) : Runnable
{
    override fun run()
    {
        view.findViewById<TextView>(R.id.postType2TitleView).text = önizleme.title
    }
}
