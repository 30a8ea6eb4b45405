// Stand-in for com.salihbalkan.exoplayerproject.ExoFuncLib, the app's ExoPlayer video module (not
// served here). It decodes no video: it keeps the player's state (its play/pause drawables, the
// assigned stream and containers, playing or paused, inline or full screen) and shows a play/pause
// button in the video's container. A tap on the button plays or pauses, a long press moves the
// player into the full-screen container, and back (minimizeIfHasFullscreenPlayer) moves it back.
package com.salihbalkan.exoplayerproject

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object ExoFuncLib {
    private lateinit var activity: Activity
    private var playDrawable = 0
    private var pauseDrawable = 0

    private var videoView: ViewGroup? = null
    private var fullVideoView: ViewGroup? = null
    private var fullVideoViewVisibility = View.GONE
    private var playerView: ImageView? = null

    var videoUrl: String? = null
        private set
    var isPlaying = false
        private set
    var isFullscreen = false
        private set

    /** Called once in the activity's onCreate with the drawables of the play and pause button. */
    fun createVideoPlayer(activity: Activity, playDrawable: Int, pauseDrawable: Int) {
        this.activity = activity
        this.playDrawable = playDrawable
        this.pauseDrawable = pauseDrawable
    }

    /**
     * Puts the player for [videoUrl] into [videoView]; [fullVideoView] is the container it moves
     * into in full screen. A player assigned before is dropped first.
     */
    fun assignPlayer(videoUrl: String, videoView: ViewGroup, fullVideoView: ViewGroup, autoPlay: Boolean) {
        dropPlayer()
        this.videoUrl = videoUrl
        this.videoView = videoView
        this.fullVideoView = fullVideoView
        val player = ImageView(activity)
        player.setOnClickListener { if (isPlaying) pause() else play() }
        player.setOnLongClickListener {
            if (!isFullscreen) enterFullscreen()
            true
        }
        playerView = player
        videoView.addView(player, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (autoPlay) play() else pause()
    }

    fun notifyActivityPaused() {
        if (isPlaying) pause()
    }

    /** Leaves full screen if the player is in it; tells whether it was. */
    fun minimizeIfHasFullscreenPlayer(): Boolean {
        if (!isFullscreen) return false
        val player = playerView!!
        fullVideoView!!.removeView(player)
        fullVideoView!!.visibility = fullVideoViewVisibility
        videoView!!.addView(player, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        isFullscreen = false
        return true
    }

    /** Stops and removes the player, for example when the detail is left. */
    fun dropPlayer() {
        minimizeIfHasFullscreenPlayer()
        playerView?.let { videoView?.removeView(it) }
        playerView = null
        videoView = null
        fullVideoView = null
        videoUrl = null
        isPlaying = false
    }

    private fun play() {
        isPlaying = true
        playerView?.setImageResource(pauseDrawable)
        Log.i("ExoFuncLib", "playing $videoUrl (no decoder in this stand-in)")
    }

    private fun pause() {
        isPlaying = false
        playerView?.setImageResource(playDrawable)
    }

    private fun enterFullscreen() {
        val player = playerView!!
        videoView!!.removeView(player)
        fullVideoViewVisibility = fullVideoView!!.visibility
        fullVideoView!!.addView(player, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullVideoView!!.visibility = View.VISIBLE
        isFullscreen = true
    }
}
