/*
 * Queues batch downloads keyed by userId and type and runs them one at a time on a dedicated
 * HandlerThread. Every change to batchDownloadArray and disposable runs inside a task posted to
 * that thread, so no locking is used. startNextIfNecessary picks the first batch in state 1, marks
 * it running and calls startDownload. startDownload subscribes to a BatchDownloader hook for one
 * page and hands the page's items to the Twitter or Tumblr download util, then asks for the next
 * page 3 s later. An empty page completes the batch and an error fails it; when nothing is left
 * queued, an event is sent and the service is stopped.
 */
package com.zenveria.teehub.common.batchdownload

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.core.app.NotificationManagerCompat

import com.zenveria.teehub.baselib.download.TwitterMediaDownloadUtil
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.tumblr.TumblrMediaDownloadUtil
import com.zenveria.teehub.tumblr.model.post.Post

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

// States: 1 = prepare, 2 = running, 3 = success, 4 = fail
class BatchDownloadManager {

    /**
     * Batches in list order; finished, failed and cancelled ones are removed. startNextIfNecessary
     * starts a batch only when none is in state 2.
     */
    private val batchDownloadArray = mutableListOf<BatchDownload>()

    @Volatile
    private var handlerThread: HandlerThread

    private var batchDownloadHandler: BatchDownloadHandler

    /**
     * Subscription for the page fetch now in flight; reassigned on each startDownload and disposed
     * on cancel of the running batch and on release.
     */
    private var disposable: Disposable? = null

    init {
        handlerThread = HandlerThread("com.zenveria.teehub.batch.download.service")
        handlerThread.start()
        batchDownloadHandler = BatchDownloadHandler(handlerThread.looper)
        //resume download
        batchDownloadHandler.post {
            recoverBatchDownload()
        }
    }

    fun addToDownload(batchDownload: BatchDownload) {
        batchDownloadHandler.post {
            val batchDownloadInArray = batchDownloadArray.firstOrNull {
                it.userId == batchDownload.userId
                        && it.type == batchDownload.type
            }
            // A batch with the same userId and type that is already running or queued is left
            // alone and the new request is dropped.
            if (batchDownloadInArray?.state == 2 || batchDownloadInArray?.state == 1) {
                return@post
            }
            // State 1 must be set before startNextIfNecessary runs, because only state 1 batches
            // are picked.
            batchDownload.notifyStateDidChange(1)

            batchDownloadArray.add(batchDownload)

            startNextIfNecessary()
        }
    }

    /**
     * when click cancel btn, batchDownload will be null
     */
    fun cancelDownload(batchDownload: BatchDownload? = null) {
        // A null argument cancels whichever batch is running; otherwise the match is by userId and
        // type, and the fetch is disposed only if that batch is the running one.
        batchDownloadHandler.post {
            if (batchDownload == null) {
                val task = batchDownloadArray.firstOrNull {
                    it.state == 2
                }
                if (task != null) {
                    disposable?.dispose()

                    // Deleting the record keeps recoverBatchDownload from resuming this batch
                    // later.
                    DownloadRecordDatabase.database.batchDownloadDao.delete(task.userId, task.type)
                    batchDownloadArray.remove(task)
                }
            } else {
                val task = batchDownloadArray.firstOrNull {
                    it.userId == batchDownload.userId
                            && it.type == batchDownload.type
                }
                if (task != null) {
                    if (task.state == 2) {
                        disposable?.dispose()
                    }
                    DownloadRecordDatabase.database.batchDownloadDao.delete(task.userId, task.type)
                    batchDownloadArray.remove(task)
                }
            }
            // Runs even when nothing matched. If a queued batch was removed while another runs,
            // this returns early; if the list is now empty, the service is stopped.
            startNextIfNecessary()
        }
    }

    /**
     * Called when the service is destroyed: after the tasks already posted, the running page fetch
     * is disposed and the handler thread ends.
     */
    fun release() {
        batchDownloadHandler.post {
            disposable?.dispose()
            // quit ends the looper without running messages still queued, so a delayed
            // startDownload that is not yet due is dropped.
            handlerThread.quit()
        }
    }

    private fun recoverBatchDownload() {
        // States 2 and 1: batches that were running or queued when the previous manager stopped.
        val list = listOf(
            2,
            1,
        )
        val saveList = DownloadRecordDatabase.database.batchDownloadDao.getBatchDownloadListSync(list)
        if (saveList.isNotEmpty()) {
            batchDownloadArray.addAll(saveList)
        }

        if (batchDownloadArray.isNotEmpty()) {
            batchDownloadArray.forEach {
                // Running batches are reset to 1 as well, so the first restored batch in list
                // order is the one restarted.
                it.notifyStateDidChange(1)
            }
            startNextIfNecessary()
        }
    }

    private fun startNextIfNecessary() {
        if (batchDownloadArray.any { it.state == 2 }) return

        val batchDownload = batchDownloadArray.firstOrNull {
            it.state == 1
        }

        if (batchDownload == null) {
            // Queue empty: listeners are told, then the service is stopped through the application
            // context.
            RxBus.send(Event("EVENT_NO_MORE_BATCH_DOWNLOAD"))

            val context = BaseApplication.shareApplicationContext
            context.stopService(Intent(context, BatchDownloadService::class.java))
        } else {
            batchDownload.userImage?.let {
                FileDownloadUtil.downloadGroupWithAvatarUrl(it, batchDownload.groupName)
            }
            // startDownload checks for state 2, so this must come before the call.
            batchDownload.notifyStateDidChange(2)
            startDownload(batchDownload)
        }
    }

    private fun startDownload(batchDownload: BatchDownload) {
        // Also reached from the delayed call after a cancel removed the batch; the chain stops
        // here and the next batch is started.
        if (batchDownload.state != 2
            || !batchDownloadArray.contains(batchDownload)
        ) {
            startNextIfNecessary()
            return
        }

        // even types are Twitter downloads, the rest Tumblr
        var isTwitter = true
        // A null type counts as 0 and goes to Twitter; a negative odd type gives -1 and goes to
        // Tumblr.
        val observable = when ((batchDownload.type ?: 0) % 2) {
            0 -> {
                BatchDownloader.startDownloadTwitter?.invoke(batchDownload)
            }
            else -> {
                isTwitter = false
                BatchDownloader.startDownloadTumblr?.invoke(batchDownload)
            }
        }

        disposable = observable?.subscribe({
            // Each page is posted back to the handler thread so list and state are only read and
            // changed there.
            batchDownloadHandler.post {
                if (batchDownload.state != 2
                    || !batchDownloadArray.contains(batchDownload)
                ) {
                    // The batch was cancelled or changed while the page was in flight, so it is
                    // marked 4 and its record deleted.
                    batchDownloadFail(batchDownload)
                    return@post
                }

                // An empty page means the source has no more items; the batch counts as complete.
                if (it.isEmpty()) {
                    batchDownloadComplete(batchDownload)
                    return@post
                }

                batchDownload.syncDB()

                batchDownloadProgressUpdate(batchDownload)

                // isTwitter was fixed when the hook was chosen; items of the other platform's type
                // are skipped.
                if (isTwitter) {
                    it.forEach { media ->
                        if (media is Tweet) {
                            TwitterMediaDownloadUtil.batchDownload(
                                batchDownload.type ?: 0,
                                media,
                                batchDownload.groupName
                            )
                        }
                    }
                } else {
                    it.forEach { media ->
                        if (media is Post) {
                            TumblrMediaDownloadUtil.download(media, batchDownload.groupName)
                        }
                    }
                }

                // Next page after 3 s; startDownload re-checks state and membership, so a cancel
                // during the wait ends the chain.
                batchDownloadHandler.postDelayed({
                    startDownload(batchDownload)
                }, 3000L)
            }
        }, {
            it.printStackTrace()
            // A fetch error fails the batch on the handler thread.
            batchDownloadHandler.post {
                batchDownloadFail(batchDownload)
            }
        })
    }

    private fun batchDownloadProgressUpdate(batchDownload: BatchDownload) {
        showNotification(batchDownload)
    }

    private fun batchDownloadComplete(batchDownload: BatchDownload) {
        // Completion and failure differ only in the state reported; both drop the batch and its
        // record, then start the next.
        batchDownload.notifyStateDidChange(3)

        batchDownloadArray.remove(batchDownload)

        DownloadRecordDatabase.database.batchDownloadDao.delete(
            batchDownload.userId,
            batchDownload.type
        )

        startNextIfNecessary()
    }

    private fun batchDownloadFail(batchDownload: BatchDownload) {
        batchDownload.notifyStateDidChange(4)

        batchDownloadArray.remove(batchDownload)

        DownloadRecordDatabase.database.batchDownloadDao.delete(
            batchDownload.userId,
            batchDownload.type
        )

        startNextIfNecessary()
    }

    private fun showNotification(batchDownload: BatchDownload) {
        // Same ID as the foreground notification, so progress replaces it. createNotification
        // blocks this handler thread while the avatar loads.
        NotificationManagerCompat.from(BaseApplication.shareApplicationContext)
            .notify(
                BATCH_DOWNLOAD_NOTIFICATION_ID,
                BatchDownloadService.createNotification(batchDownload)
            )
    }

    private class BatchDownloadHandler : Handler {
        constructor(looper: Looper) : super(looper)
    }

}
