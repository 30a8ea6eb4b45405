package ixlenix.com.superhaber

/**
 * This class is used to set/get post response values
 */
class PostResponseData {
    /**
     * Process-wide holder for post Posts; both properties share one value.
     */
    companion object {
        var response: Posts? = null

        var postResponse: Posts?
            get() = response
            set(postResponse) {
                response = postResponse
            }
    }
}
