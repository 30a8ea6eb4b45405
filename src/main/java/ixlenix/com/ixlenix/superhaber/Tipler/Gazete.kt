package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * A newspaper front page: image is the full page, thumb the small one shown in the strip.
 */
data class Gazete(val name: String, val image: String, val thumb: String)
