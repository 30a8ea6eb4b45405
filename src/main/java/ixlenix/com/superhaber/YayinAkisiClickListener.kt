package ixlenix.com.superhaber

import android.view.View

import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * A tap on a broadcast row opens that programme as a detail of its own, from the row's place.
 * The broadcast feed stays underneath.
 */
class YayinAkisiClickListener(private val yayinAkisiPostData: Önizleme, private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.activity.detaylarıAç(0, arrayListOf(yayinAkisiPostData), view, null, ArrayList())
    }
}
