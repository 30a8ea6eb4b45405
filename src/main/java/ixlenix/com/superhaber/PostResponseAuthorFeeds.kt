/*
 * Stores the author-feeds Posts response in a static field; the property reads and writes that
 * same field.
 */
package ixlenix.com.superhaber

class PostResponseAuthorFeeds {
    companion object {
        var response: Posts? = null

        var postResponseAuthorFeeds: Posts?
            get() = response
            set(postResponseAuthorFeeds) {
                response = postResponseAuthorFeeds
            }
    }
}
