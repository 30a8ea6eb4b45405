/*
 * Stores the left-menu feeds Posts response in a static companion field; the named property simply
 * reads and writes response.
 */
package ixlenix.com.superhaber

class PostResponseDataForLeftMenuFeeds {
    companion object {
        var response: Posts? = null

        var postResponseDataForLeftMenuFeeds: Posts?
            get() = response
            set(postResponseDataForLeftMenuFeeds) {
                response = postResponseDataForLeftMenuFeeds
            }
    }
}
