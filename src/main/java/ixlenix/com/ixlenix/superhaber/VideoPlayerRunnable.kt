package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import com.salihbalkan.exoplayerproject.ExoFuncLib
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import kotlin.jvm.internal.Ref

/**
 * Puts the video player on the post's video view while the post is focused. The stream is the
 * resolved link, or the cover video when the post has one (as queued in pendingStreamables). It
 * plays at once when this post was opened to play. playerAssigned and retryTimer are shared with
 * the retry timer, which calls this again until the player is assigned.
 */
internal class VideoPlayerRunnable(
    private val videoView: ViewGroup,
    private val yeniÖnizleme: Önizleme,
    private val htmlContent: String,
    private val fullVideoView: ViewGroup,
    webViewContent: WebView?,
    private val playerAssigned: Ref.BooleanRef,
    private val retryTimer: Ref.ObjectRef<CountDownTimer?>
) : () -> Unit {
    override fun invoke() {
        if (!playerAssigned.element && Focus.isFocusedToNew(yeniÖnizleme.id)) {
            val link = if (yeniÖnizleme.coverVideo.isEmpty()) htmlContent else yeniÖnizleme.coverVideo
            try {
                ExoFuncLib.assignPlayer(link, videoView, fullVideoView, MainActivity.activity.shouldAutoPlayVideo == yeniÖnizleme.id)
                playerAssigned.element = true
                retryTimer.element?.cancel()
            } catch (e: Exception) {
                Log.e("streamdebug", "player could not be assigned to ${yeniÖnizleme.title}: $e")
            }
        }
    }
}
