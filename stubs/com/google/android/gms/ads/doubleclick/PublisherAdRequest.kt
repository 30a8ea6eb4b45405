// Stand-in for AdMob's com.google.android.gms.ads.doubleclick.PublisherAdRequest (play-services-ads,
// not served here).
package com.google.android.gms.ads.doubleclick

class PublisherAdRequest {
    class Builder {
        fun build(): PublisherAdRequest = PublisherAdRequest()
    }
}
