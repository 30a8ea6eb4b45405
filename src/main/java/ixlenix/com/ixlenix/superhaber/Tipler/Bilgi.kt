package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * An info page of the menu. id and title are handed to BilgiEkrani as Intent extras.
 */
data class Bilgi(val id: String, val title: String)
