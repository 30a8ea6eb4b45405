/*
 * Holds a Posts response in one static companion field, null until assigned.
 */
package ixlenix.com.superhaber

class PostResponseDataOnDoublenews {
    companion object {
        var response: Posts? = null
    }
}
