package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * A tab of a category. postType is null for tabs built on the device (author pages), NULL for a
 * tab whose post_type is null; tag holds the author id on author pages. prepend is a component id,
 * empty when absent.
 */
data class Sekme(val name: String, val category: String?, val postType: HaberTipi?, val location: Int?, val tag: String?,
                 val components: ArrayList<ListComponent>, val not_in_sortings: String?, val topicId: String?, val prepend: String = "")
