package ixlenix.com.ixlenix.superhaber

import android.view.View

import ixlenix.com.ixlenix.superhaber.Tipler.Bilgi

/**
 * A tap on an info row of the menu closes the drawer and opens that page in BilgiEkrani.
 */
class BilgiMenüsüClickListener(val activity: MainActivity, val bilgi: Bilgi) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.performSelectMenuItem(bilgi)
    }
}
