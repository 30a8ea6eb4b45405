/*
 * Carries five strings, with only yazarResmi nullable, and implements Serializable so instances
 * can go through Java serialization.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

import java.io.Serializable

data class Yazar(val yazarAdı:String,val yazarResmi:String?,val yazarId:String,val yazarMail: String,val yazarAjansı: String): Serializable
