/*
 * Runnable that starts the loading animation on the post's loading icon.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

internal class LoadingAnimRunnable(private val view: View) : Runnable {
    override fun run() {
        // The animation is loaded through the shared MainActivity.activity on every run.
        view.findViewById<ImageView>(R.id.postType0LoadingIcon).startAnimation(AnimationUtils.loadAnimation(MainActivity.activity, R.anim.loading_animation))

    }
}
