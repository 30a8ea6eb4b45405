package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.RecyclerView

/**
 * Hands every scroll of a gallery list to its GalleryScrollHandler.
 */
class GalleryScrollListener(private val galleryScrollHandler: GalleryScrollHandler) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        galleryScrollHandler.invoke("scrolled")
    }
}
