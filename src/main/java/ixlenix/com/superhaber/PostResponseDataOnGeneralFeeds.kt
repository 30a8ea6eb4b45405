/*
 * Stores the general feeds Posts response in a static companion field; the property reads and
 * writes that field.
 */
package ixlenix.com.superhaber

class PostResponseDataOnGeneralFeeds {
    companion object {
        var response: Posts? = null

        var postResponseDataOnGeneralFeeds: Posts?
            get() = response
            set(postResponseDataOnGeneralFeeds) {
                response = postResponseDataOnGeneralFeeds
            }
    }
}
