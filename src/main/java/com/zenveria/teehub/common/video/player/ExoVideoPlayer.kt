/*
 * Wraps one SimpleExoPlayer for the app's VideoPlayer. prepare picks a cached or a direct data
 * source by URL scheme and sets a progressive media source; the other members pass straight to the
 * player. One Player.Listener and one bandwidth listener, both added in init, turn ExoPlayer
 * callbacks into calls on listener. Each call reads listener afresh, so it may be set or replaced
 * at any time, and events are dropped while it is null.
 */
package com.zenveria.teehub.common.video.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.video.VideoSize
import com.zenveria.teehub.common.application.BaseApplication

/**
 * The ExoPlayer engine under [VideoPlayer]: plays one URL at a time, network videos through the
 * shared disk cache, and reports state, size, errors, buffering and download rate to [listener].
 * Must be used on the main thread.
 */
class ExoVideoPlayer(context: Context) {

    /**
     * playbackState carries ExoPlayer's Player.STATE_* values, which VideoPlayer maps to its own
     * states.
     */
    interface Listener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onPlayerError(e: Exception)
        fun onBufferingUpdate(percent: Int)
        fun onDownloadRateChange(bytesPerSecond: Int)
    }

    var listener: Listener? = null

    /**
     * Given to the player, so the same meter estimates bandwidth for loading and supplies the
     * samples turned into a download rate below.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context)
        .setBandwidthMeter(bandwidthMeter)
        .build()

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // playWhenReady is read from the player, so state changes and play/pause changes
                // report the same pair.
                listener?.onPlayerStateChanged(player.playWhenReady, state)
                // The buffered share, 0 to 100, is sent with every state change as well as with
                // each loading change.
                listener?.onBufferingUpdate(player.bufferedPercentage)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Pausing or resuming without a state change still reaches the listener, together
                // with the current playback state.
                listener?.onPlayerStateChanged(playWhenReady, player.playbackState)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                listener?.onBufferingUpdate(player.bufferedPercentage)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // A size with a zero side is not reported. Width is scaled by the pixel aspect, so
                // 1440×1080 with a ratio of 4/3 is reported as 1920×1080.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    // Anamorphic videos are shown at their display aspect.
                    listener?.onVideoSizeChanged((videoSize.width * videoSize.pixelWidthHeightRatio).toInt(), videoSize.height)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                listener?.onPlayerError(error)
            }
        })
        // Samples arrive on the main thread, like the player's callbacks; the third value, the
        // bitrate estimate, is not used.
        bandwidthMeter.addEventListener(Handler(Looper.getMainLooper())) { elapsedMs, bytesTransferred, _ ->
            if (elapsedMs > 0) {
                // Bytes per second from one sample: 500000 bytes in 250 ms gives 500000 × 1000 /
                // 250 = 2000000. A sample with zero elapsed time is skipped so the division never
                // divides by zero.
                listener?.onDownloadRateChange((bytesTransferred * 1000 / elapsedMs).toInt())
            }
        }
    }

    /**
     * Loads url from its start; playback begins once ready if playWhenReady was set. http(s) URLs
     * go through the disk cache, other URIs (files, content) are read directly.
     */
    fun prepare(url: String) {
        // A URL without a scheme, such as a plain file path, has a null scheme and is read
        // directly.
        val uri = Uri.parse(url)
        val dataSourceFactory: DataSource.Factory = if (uri.scheme == "http" || uri.scheme == "https") {
            ExoCacheDataSourceFactory()
        } else {
            DefaultDataSourceFactory(BaseApplication.shareApplicationContext)
        }
        // Replaces any media set before, so only one URL is loaded at a time.
        player.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)))
        // Starts loading; the listener then sees BUFFERING, followed by READY or an error.
        player.prepare()
    }

    var playWhenReady: Boolean
        get() = player.playWhenReady
        set(value) {
            player.playWhenReady = value
        }

    val playbackState: Int
        get() = player.playbackState

    /**
     * ExoPlayer reports a negative unset time until the length is known; VideoPlayer turns that
     * into 0.
     */
    val duration: Long
        get() = player.duration

    val currentPosition: Long
        get() = player.currentPosition

    var speed: Float
        get() = player.playbackParameters.speed
        set(value) {
            // Builds PlaybackParameters from the speed alone, so the pitch goes back to 1.
            player.setPlaybackParameters(PlaybackParameters(value))
        }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    /**
     * The player draws into this surface from now on, replacing any surface set before; null shows
     * nothing.
     */
    fun setSurface(surface: Surface?) {
        player.setVideoSurface(surface)
    }

    fun clearSurface(surface: Surface) {
        // Clears only if surface is the one the player is drawing into, so an old surface cannot
        // blank a newer one.
        player.clearVideoSurface(surface)
    }

    /**
     * Reads from the shared video cache and fills it from the network on a miss. A cache error
     * does not fail playback: the data is read from the network instead.
     */
    class ExoCacheDataSourceFactory : DataSource.Factory {

        /**
         * Every data source made here reads through the one process-wide SIMPLE_CACHE; only the
         * upstream factory is new each time.
         */
        override fun createDataSource(): DataSource {
            val context = BaseApplication.shareApplicationContext
            // Cache misses are fetched by DefaultDataSourceFactory over DefaultHttpDataSource and
            // are written into the cache as they are read.
            return CacheDataSource.Factory()
                .setCache(SIMPLE_CACHE)
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context, DefaultHttpDataSource.Factory()))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .createDataSource()
        }

        companion object {
            /**
             * 512 MB; beyond that, the least recently used cached spans are evicted first.
             */
            private const val MAX_CACHE_SIZE = 512L * 1024 * 1024

            /**
             * One cache for the whole process: SimpleCache locks its folder, so a second instance
             * on the same folder would fail.
             */
            val SIMPLE_CACHE: Cache by lazy {
                // Created on first access from any caller, including VideoCache.Proxy.isCached. It
                // stays open afterwards, since nothing here releases it.
                SimpleCache(
                    VideoCache.getAppCacheDir(),
                    LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
                    ExoDatabaseProvider(BaseApplication.shareApplicationContext)
                )
            }
        }
    }
}
