/*
 * Carries four strings, with only yazarResmi nullable, and implements Serializable so instances
 * can go through Java serialization.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

import java.io.Serializable

data class TümYazarlar (val yazarAdı:String,val yazarResmi:String?,val yazarId:String, val site_name: String): Serializable
