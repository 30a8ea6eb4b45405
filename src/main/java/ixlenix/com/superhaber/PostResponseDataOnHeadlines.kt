/*
 * Holds the headlines Posts response in one static field, null until set.
 */
package ixlenix.com.superhaber

class PostResponseDataOnHeadlines {
    companion object {
        var response: Posts? = null
    }
}
