package ixlenix.com.ixlenix.superhaber

/**
 * Posted every 100 ms while LoadingManager waits for a post.
 */
internal object BekleyenHaberKontrolü : Runnable {
    override fun run() {
        LoadingManager.kontrolEt()
    }
}
