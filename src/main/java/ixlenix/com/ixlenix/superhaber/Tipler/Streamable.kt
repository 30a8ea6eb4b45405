package ixlenix.com.ixlenix.superhaber.Tipler

import android.view.ViewGroup

/**
 * A post whose video waits for a player: link is the stream, videoView the inline container and
 * fullVideoView the fullscreen one.
 */
data class Streamable(val id: String, val link: String, val videoView: ViewGroup, val fullVideoView: ViewGroup)
