package ixlenix.com.superhaber.Tipler

/**
 * The native ad shown in a post detail: its unit id and size. An empty id and a 0×0 size mean that
 * none was configured.
 */
data class NativeStylesAd(val adUnitId: String, val width: Int, val height: Int)
