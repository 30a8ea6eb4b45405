package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * A drawer category. parentId is the id of the category it is a child of, or null for a top-level
 * one.
 */
data class Kategori(val name: String, val color: String, val sekmeler: ArrayList<Sekme>, val id: String, val parentId: String?)
