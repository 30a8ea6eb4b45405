package ixlenix.com.superhaber.Tipler

import java.io.Serializable

/**
 * The original source of a post. Serializable, since an Önizleme holding it travels in an Intent
 * extra. link is empty when the source has no web address.
 */
data class Source(val link: String, val name: String, val icon: String, val canNavigate: Boolean, val tableId: String) : Serializable
