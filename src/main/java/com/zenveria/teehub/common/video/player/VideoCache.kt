/*
 * Groups the video cache folder and a Proxy whose answers all come from the SimpleCache that
 * ExoVideoPlayer fills. getProxyUrl hands the URL back unchanged, and isCached checks how much of
 * it is stored.
 */
package com.zenveria.teehub.common.video.player

import android.net.Uri
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.zenveria.teehub.common.application.BaseApplication
import java.io.File

/**
 * Where played videos are cached, and the proxy that gives the address to play or preload a video
 * through that cache.
 */
object VideoCache {

    /**
     * The cache is filled by ExoPlayer's CacheDataSource (see [ExoVideoPlayer.ExoCacheDataSourceFactory]),
     * which keys the bytes by the URL; so the address to open is the video's own URL, and the
     * bytes already cached for it are read from disk instead of the network.
     */
    class Proxy {
        fun getProxyUrl(url: String): String = url

        /**
         * True when every byte of the video at url is in the cache.
         */
        fun isCached(url: String): Boolean {
            val cache = ExoVideoPlayer.ExoCacheDataSourceFactory.SIMPLE_CACHE
            // Uses the same default key as the cache data source, the URI string, so the same
            // video under a URL written differently is a separate entry.
            val key = CacheKeyFactory.DEFAULT.buildCacheKey(
                com.google.android.exoplayer2.upstream.DataSpec(Uri.parse(url)))
            val length = com.google.android.exoplayer2.upstream.cache.ContentMetadata.getContentLength(
                cache.getContentMetadata(key))
            // The stored length is unknown, and not positive, until a full length has been
            // recorded, so such a video counts as not cached. Otherwise one unbroken run of bytes
            // from 0 to the length must be stored.
            return length > 0 && cache.isCached(key, 0, length)
        }
    }

    /**
     * Created on first use; it holds no state.
     */
    val proxy: Proxy by lazy { Proxy() }

    /**
     * The folder of the video cache, in the app's cache folder, so the system may clear it.
     */
    fun getAppCacheDir(): File = File(BaseApplication.shareApplicationContext.cacheDir, "video-cache")
}
