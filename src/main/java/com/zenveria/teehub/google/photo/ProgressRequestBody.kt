/*
 * Streams a file into an OkHttp request body in 2048-byte chunks and reports upload progress to
 * the listener on the main thread. writeTo reads each chunk and posts a ProgressUpdater holding
 * the bytes sent before that chunk. It then writes the chunk to the sink. After end of file it
 * posts onFinish, so the listener's calls arrive on the main looper in the order they were posted.
 */
package com.zenveria.teehub.google.photo

import android.os.Handler
import android.os.Looper

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

/**
 * 自定义的携带进度的 RequestBody
 */
class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType,
    private val listener: UploadListener
) : RequestBody() {

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }

    interface UploadListener {

        /**
         * @param percentage 0~99
         */
        fun onProgressUpdate(percentage: Int)
        fun onFinish()
        fun onError()
    }

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inputStream = FileInputStream(file)
        try {
            var uploaded: Long = 0
            val handler = Handler(Looper.getMainLooper())
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1)
                    break
                // 更新进度
                handler.post(ProgressUpdater(uploaded, fileLength))
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
            }
            handler.post { listener.onFinish() }
        } finally {
            // Closing in finally releases the file even when sink.write throws.
            inputStream.close()
        }
    }

    private inner class ProgressUpdater(
        private val mUploaded: Long,
        private val mTotal: Long
    ) : Runnable {

        override fun run() {
            // Integer math truncates, so 100 * 2048 / 4096 gives 50; an empty file exits the loop
            // before any updater is posted, so mTotal is never zero here.
            val percentage = (100 * mUploaded / mTotal).toInt()
            listener.onProgressUpdate(percentage)
        }
    }
}
