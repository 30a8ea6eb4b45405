package ixlenix.com.ixlenix.superhaber

import android.view.View

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

/**
 * A tap on a breaking-news title opens the detail pages of the whole strip at that item, from the
 * tapped title's place.
 */
class SonDakikaClickListener(val i: Int, val haberler: ArrayList<Önizleme>) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainActivity.activity.detaylarıAç(i, haberler, view, null, ArrayList())
    }
}
