/*
 * Stores the search feeds Posts response in a static companion field; the property reads and
 * writes that field.
 */
package ixlenix.com.superhaber

class PostResponseDataForSearchFeeds {
    companion object {
        var response: Posts? = null

        var postResponseDataForSearchFeeds: Posts?
            get() = response
            set(postResponseDataForSearchFeeds) {
                response = postResponseDataForSearchFeeds
            }
    }
}
