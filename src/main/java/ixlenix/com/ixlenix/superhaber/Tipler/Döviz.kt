package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * One currency row. All fields are kept as the text the server sent.
 */
data class Döviz(val name: String, val change: String, val value: String, val color: String)
