package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * A component cell of a tab's list. location is its adapter position; params holds "|"-separated
 * key=value entries or bare flags. For type "title" the id is the heading text.
 */
data class ListComponent(val type: String, val id: String, val location: Int, val width: Int, val height: Int, val params: String)
