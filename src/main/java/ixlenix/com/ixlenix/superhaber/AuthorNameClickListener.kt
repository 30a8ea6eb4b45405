package ixlenix.com.ixlenix.superhaber

import android.view.View
import de.hdodenhof.circleimageview.CircleImageView

/**
 * A tap on the author's name does what a tap on the author's picture does.
 */
internal class AuthorNameClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.findViewById<CircleImageView>(R.id.yazarImagePT0).performClick()
    }
}
