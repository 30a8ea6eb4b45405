/*
 * Holds name, image, logo and id as non-null strings, with data-class equality, copy and
 * destructuring.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

data class GazetelerGazeteoku(val name:String,val image:String,val logo:String,val id:String)
