/*
 * One process-wide registry keyed by URL text: callers register with expect and drop with forget.
 * The interceptor wraps each network response body, and every read of it calls update with the
 * running byte count. update finds the listener, asks needsDispatch whether the step changed and
 * posts to the main thread, forgetting the URL once the count reaches the length.
 */
package com.zenveria.teehub.common.glide

import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * Reports image download progress to the listener that expects the image's URL. The OkHttp client
 * Glide uses (see [OkHoGlideModule]) wraps each response body so every read is counted; progress is
 * posted to the main thread, only when it moved by at least the listener's granularity.
 */
object DispatchingProgressListener {

    interface DownloadProgressListener {
        fun onProgress(bytesRead: Long, expectedLength: Long)

        /**
         * The smallest change of progress, as a percentage of the length, worth reporting.
         */
        fun getGranularityPercentage(): Float
    }

    /**
     * Keys must match request.url.toString(), OkHttp's text form of the URL, or update finds no
     * listener.
     */
    private val listeners = HashMap<String, DownloadProgressListener>()
    /**
     * Last step number posted per URL, compared by needsDispatch.
     */
    private val reportedProgress = HashMap<String, Long>()
    private val handler = Handler(Looper.getMainLooper())

    fun expect(url: String?, listener: DownloadProgressListener) {
        if (url == null) return
        // Both maps are touched from OkHttp's threads and from callers, so every access locks this
        // object.
        synchronized(this) {
            listeners[url] = listener
        }
    }

    fun forget(url: String?) {
        if (url == null) return
        synchronized(this) {
            listeners.remove(url)
            reportedProgress.remove(url)
        }
    }

    /**
     * Counts the bytes read for url. A listener is told at the start, at the end and whenever the
     * progress passed another step of its granularity.
     */
    fun update(url: String, bytesRead: Long, contentLength: Long) {
        val listener = synchronized(this) { listeners[url] } ?: return
        // Reaching the length forgets the URL and posts a last callback. With an unknown length of
        // -1 the first read already meets this, so the listener hears once, with length -1, and no
        // more.
        if (contentLength <= bytesRead) {
            forget(url)
        } else if (!needsDispatch(url, bytesRead, contentLength, listener.getGranularityPercentage())) {
            return
        }
        // The listener was taken before forget, so the final callback still reaches it.
        handler.post { listener.onProgress(bytesRead, contentLength) }
    }

    private fun needsDispatch(url: String, current: Long, total: Long, granularity: Float): Boolean {
        // Zero granularity, the start, and an unknown or zero total always report.
        if (granularity == 0f || current == 0L || total <= 0L) {
            return true
        }
        // Granularity 5 at 300 of 1000 bytes: 100 × 300 / 1000 / 5 = 6. Reads up to 349 bytes stay
        // in step 6 and are skipped; 350 gives step 7.
        val step = (100f * current / total / granularity).toLong()
        synchronized(this) {
            val last = reportedProgress[url]
            if (last == null || step != last) {
                reportedProgress[url] = step
                return true
            }
        }
        return false
    }

    /**
     * The interceptor OkHoGlideModule puts on Glide's OkHttp client.
     */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        // A response with no body passes through unchanged.
        val body = response.body ?: return@Interceptor response
        response.newBuilder()
            .body(ProgressResponseBody(request.url.toString(), body))
            .build()
    }

    private class ProgressResponseBody(private val url: String, private val body: ResponseBody) : ResponseBody() {
        /**
         * Lazy, so every call of source() returns one buffer over one counting source.
         */
        private val source: BufferedSource by lazy { countingSource(body.source()).buffer() }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private fun countingSource(source: Source): Source = object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                val fullLength = body.contentLength()
                if (bytesRead == -1L) {
                    // end of body: report it as complete
                    totalBytesRead = fullLength
                } else {
                    totalBytesRead += bytesRead
                }
                // Runs on the reading thread for each chunk; the end-of-stream read reports bytes
                // equal to the length.
                update(url, totalBytesRead, fullLength)
                return bytesRead
            }
        }
    }
}
