/*
 * Starts the loading animation on a page's video loading icon, loading it against the main
 * activity each time it runs.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

class VideoLoadingAnimRunnable(private val view: View) : Runnable {
    override fun run() {
        val postType2LoadingIcon = view.findViewById(R.id.postType2LoadingIcon) as ImageView
        postType2LoadingIcon.startAnimation(AnimationUtils.loadAnimation(MainActivity.activity, R.anim.loading_animation))
    }
}
