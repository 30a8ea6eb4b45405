/*
 * Holds display and post data; site and source are var, so reassigning them changes equals and
 * hashCode results.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

data class Tabs(val title:String, val color:String, val post_type:Int, var site:String, var source: String)
