/*
 * Runnable that adds the given ad view to the post's web view container, unless the app's home
 * page URL equals one fixed value.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.doubleclick.PublisherAdView

internal class AdInsertRunnable(private val view: View, private val publisherAdView: PublisherAdView) : Runnable {
    override fun run() {
        if (ThisApp.homePageUrl != "news-site.example") {
            // Index 0 puts the ad above the container's existing children.
            view.findViewById<LinearLayout>(R.id.postType0WebViewConstraint).addView(publisherAdView, 0)
        }
    }
}
