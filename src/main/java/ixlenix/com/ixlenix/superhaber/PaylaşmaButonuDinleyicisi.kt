package ixlenix.com.ixlenix.superhaber

import android.view.View

/**
 * A share button of a detail page: shares the link it was given.
 */
class PaylaşmaButonuDinleyicisi(val link: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Paylaş.paylaş(link)
    }
}
