/*
 * Drives the single ExoVideoPlayer for every video view. play, pause and seekTo go to it, and its
 * callbacks come back through exoListener. exoListener maps ExoPlayer's state and playWhenReady to
 * the STATE_* constants and forwards size, buffering, rate and errors to the current layout.
 * Layouts and texture views are tracked apart, so the picture can move to another view while the
 * same layout keeps playing. This shared state has no locks.
 */
package com.zenveria.teehub.common.video.player

import android.view.Surface
import com.google.android.exoplayer2.Player
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.video.VideoTextureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout

/**
 * The one video player of the app. A [VideoPlayLayout] asks it to play its video; it then becomes
 * [videoPlayLayout], the layout told of every change of [currentState], and the one before it is
 * reset. The surface shown is that of the [VideoTextureView] last attached.
 */
class VideoPlayer private constructor() {

    interface OnPlayInfoListener {
        fun onPlayStateChange()
        fun onBufferingUpdate(percent: Int)
        fun onDownloadRateChange(rate: Int)
        fun onVideoSizeChange(width: Int, height: Int)
        fun onPlayError(e: Exception)
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        /** a new video was set and the views reset; it is not loading yet */
        const val STATE_INITIALIZED = 1
        const val STATE_PREPARING = 2
        const val STATE_PREPARED = 3
        const val STATE_PLAYING = 4
        const val STATE_PAUSED = 5
        const val STATE_BUFFERING_PLAYING = 6
        const val STATE_BUFFERING_PAUSED = 7
        const val STATE_COMPLETED = 8

        /**
         * Made on the first getInstance call; the constructor is private, so this is the only
         * instance.
         */
        private val sharedPlayer: VideoPlayer by lazy { VideoPlayer() }

        @JvmStatic
        fun getInstance(): VideoPlayer = sharedPlayer
    }

    var videoPlayLayout: VideoPlayLayout? = null
        private set

    /**
     * Changed only through setState, except in play, which sets it directly so that the old layout
     * and the new one each see one change.
     */
    var currentState: Int = STATE_IDLE
        private set

    private var videoUrl: String? = null
    /** false until the current video was first ready, so its first buffering counts as preparing */
    private var prepared = false
    private var surfaceTextureView: VideoTextureView? = null
    private var surface: Surface? = null

    /**
     * Must stay lazy, since it is declared before exoListener: an eager initializer would run
     * while exoListener is still null, and the player would get no listener.
     */
    private val exoVideoPlayer: ExoVideoPlayer by lazy {
        ExoVideoPlayer(BaseApplication.shareApplicationContext).also {
            it.listener = exoListener
        }
    }

    private val exoListener = object : ExoVideoPlayer.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // A fresh play sees BUFFERING → PREPARING, then READY with playWhenReady → PLAYING. A
            // pause gives READY with false → PAUSED. A later stall while playing gives
            // BUFFERING_PLAYING.
            val state = when (playbackState) {
                Player.STATE_BUFFERING -> when {
                    !prepared -> STATE_PREPARING
                    playWhenReady -> STATE_BUFFERING_PLAYING
                    else -> STATE_BUFFERING_PAUSED
                }
                Player.STATE_READY -> {
                    prepared = true
                    if (playWhenReady) STATE_PLAYING else STATE_PAUSED
                }
                Player.STATE_ENDED -> STATE_COMPLETED
                // idle after an error keeps the error state
                else -> if (currentState == STATE_ERROR) STATE_ERROR else STATE_IDLE
            }
            setState(state)
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            videoPlayLayout?.onVideoSizeChange(width, height)
        }

        override fun onPlayerError(e: Exception) {
            // The state changes before onPlayError runs, so the layout already reads STATE_ERROR
            // there; the idle callback that follows an error keeps it.
            setState(STATE_ERROR)
            videoPlayLayout?.onPlayError(e)
        }

        override fun onBufferingUpdate(percent: Int) {
            videoPlayLayout?.onBufferingUpdate(percent)
        }

        override fun onDownloadRateChange(bytesPerSecond: Int) {
            videoPlayLayout?.onDownloadRateChange(bytesPerSecond)
        }
    }

    private fun setState(state: Int) {
        // A callback that maps to the current state, such as READY reported again with the same
        // playWhenReady, does not notify the layout twice.
        if (state == currentState) return
        currentState = state
        videoPlayLayout?.onPlayStateChange()
    }

    val isPlaying: Boolean
        get() = currentState == STATE_PLAYING || currentState == STATE_BUFFERING_PLAYING

    /**
     * Duration of the current video in ms, 0 while unknown.
     */
    val duration: Int
        get() = exoVideoPlayer.duration.takeIf { it > 0 }?.toInt() ?: 0

    val currentPosition: Int
        get() = exoVideoPlayer.currentPosition.toInt()

    var playbackSpeed: Float
        get() = exoVideoPlayer.speed
        set(value) {
            exoVideoPlayer.speed = value
        }

    /**
     * Plays the video of layout. Another layout, or a new URL of the same one, loads the video
     * from its start (the layout before is reset first); the same video resumes, from the start
     * once it had ended, and loads again after an error.
     */
    fun play(layout: VideoPlayLayout) {
        val url = layout.videoUrl ?: return
        // Reloads when the layout or URL differs, or after an error or while idle; otherwise
        // playback only resumes.
        if (layout !== videoPlayLayout || url != videoUrl || currentState == STATE_ERROR || currentState == STATE_IDLE) {
            videoPlayLayout?.let {
                if (it !== layout) {
                    // The old layout, still videoPlayLayout at this point, is notified while the
                    // state reads INITIALIZED, so it shows its reset look.
                    currentState = STATE_INITIALIZED
                    it.onPlayStateChange()
                }
            }
            videoPlayLayout = layout
            videoUrl = url
            prepared = false
            // Forced to IDLE without notice, so the setState below is always a change and the new
            // layout is notified exactly once.
            currentState = STATE_IDLE
            setState(STATE_INITIALIZED)
            // Set before prepare, so playback starts as soon as the video is ready.
            exoVideoPlayer.playWhenReady = true
            exoVideoPlayer.prepare(VideoCache.proxy.getProxyUrl(url))
            return
        }
        if (currentState == STATE_COMPLETED) {
            // A completed video restarts from 0 instead of staying at its end.
            exoVideoPlayer.seekTo(0)
        }
        exoVideoPlayer.playWhenReady = true
    }

    fun pause() {
        // currentState is not set here; it becomes PAUSED or BUFFERING_PAUSED when the player
        // reports the change back.
        exoVideoPlayer.playWhenReady = false
    }

    fun seekTo(position: Int) {
        exoVideoPlayer.seekTo(position.toLong())
    }

    /**
     * Shows the video on textureView's surface; the view that showed it before is told its
     * surface was replaced.
     */
    fun attachSurface(textureView: VideoTextureView, surface: Surface) {
        val previous = surfaceTextureView
        surfaceTextureView = textureView
        this.surface = surface
        exoVideoPlayer.setSurface(surface)
        // Attaching the same view again does not tell it that it was replaced.
        if (previous != null && previous !== textureView) {
            previous.onSurfaceReplaced()
        }
    }

    /**
     * The surface of textureView is gone; the video is no longer shown anywhere.
     */
    fun detachSurface(textureView: VideoTextureView) {
        // Ignores a view whose surface has already been replaced. For example, if A attaches, then
        // B attaches, and then A's texture is destroyed, B keeps the video.
        if (surfaceTextureView !== textureView) return
        surface?.let { exoVideoPlayer.clearSurface(it) }
        surface = null
        surfaceTextureView = null
    }
}
