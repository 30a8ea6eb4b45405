package ixlenix.com.ixlenix.superhaber

import android.view.View
import de.hdodenhof.circleimageview.CircleImageView

/**
 * In a video detail, a tap on the author's name does what a tap on the author's picture does.
 */
internal class VideoAuthorNameClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.findViewById<CircleImageView>(R.id.yazarImagePT2).performClick()
    }
}
