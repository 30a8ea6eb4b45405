package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * One gallery item. aspectRatio is width / height; videoLink is empty when the item has no video.
 * The first element is the cover, whose texts are replaced once the detail arrives.
 */
data class GaleriElementi(var resimLinki: String, var açıklama: String, var webLinki: String, val aspectRatio: Double, val videoLink: String) {
    constructor(resimLinki: String, açıklama: String, webLinki: String, aspectRatio: Float, videoLink: String) : this(resimLinki, açıklama, webLinki, aspectRatio.toDouble(), videoLink)
}
