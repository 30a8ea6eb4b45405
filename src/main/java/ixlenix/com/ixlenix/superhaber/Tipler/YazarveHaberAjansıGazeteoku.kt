/*
 * Pairs name, image and id with a nested Tabs, so equality also compares that Tabs, including its
 * mutable fields.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

data class YazarveHaberAjansıGazeteoku(val name:String,val image:String,val id:String, val tabs: Tabs)
