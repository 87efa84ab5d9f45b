/*
 * Runs queued batch downloads one at a time on its own handler thread, keeping the queue in a list
 * that mirrors a database table. Public calls and Rx callbacks post their work to that thread, so
 * list changes happen there. Adding or recovering marks an entry waiting, startNextIfNecessary
 * starts the first waiting entry when none is running, and startDownload asks for results again
 * and again until an empty result completes the entry. Completion, failure and cancel delete the
 * stored record and move on; with nothing left, an event is sent and the service is stopped.
 */
package com.zenveria.okmarcolib.batchdownload

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.download.DownloadRecordDatabase
import com.zenveria.okmarcolib.download.FileDownloadUtil
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import io.reactivex.disposables.Disposable

// Download states: 1 waiting, 2 downloading, 3 completed, 4 failed
class BatchDownloadManager {

  /**
   * Subscription of the running download; cancel and release dispose it to stop that download.
   */
  private var disposable: Disposable? = null
  /**
   * Queue of entries; startNextIfNecessary starts nothing while any entry has state 2, so at most
   * one runs.
   */
  internal var batchDownloadArray = mutableListOf<BatchDownload>()
  @Volatile
  private var handlerThread: HandlerThread? = null
  internal var batchDownloadHandler: BatchDownloadHandler

  init {
    // The thread is started before its looper is read, because a HandlerThread only has a looper
    // once it runs.
    handlerThread = HandlerThread("com.zenveria.teehub.batch.download.service").apply {
      this.start()
      batchDownloadHandler = BatchDownloadHandler(this.looper)
    }
    // Recovery is queued on the handler thread first, so it runs before any add or cancel posted
    // after construction.
    batchDownloadHandler.post {
      recoverBatchDownload()
    }
  }

  class BatchDownloadHandler(looper: Looper) : Handler(looper)

  /**
   * Called when the service is destroyed: after the tasks already posted, the running download is
   * disposed and the handler thread ends.
   */
  fun release() {
    batchDownloadHandler.post {
      disposable?.dispose()
      handlerThread?.quit()
    }
  }

  fun addToDownload(batchDownload: BatchDownload) {
    batchDownloadHandler.post {
      // Skip if the same user's download is already in progress
      val currentBatchDownload = batchDownloadArray.firstOrNull {
        it.userId == batchDownload.userId && it.type == batchDownload.type
      }
      // Only an in-progress match on both userId and type stops the add; a match that is only
      // waiting does not.
      if (currentBatchDownload?.state == 2) {
        return@post
      }
      batchDownload.apply {
        // New entries are set to waiting so startNextIfNecessary can pick them.
        this.notifyStateDidChange(1)
      }
      batchDownloadArray.add(batchDownload)
      startNextIfNecessary()
    }
  }

  fun cancelDownload(batchDownload: BatchDownload? = null) {
    batchDownloadHandler.post {
      // A null argument, as the service's cancel command sends, cancels whichever entry is in
      // progress.
      if (batchDownload == null) {
        val currentBatchDownload = batchDownloadArray.firstOrNull {
          it.state == 2
        }
        if (currentBatchDownload != null) {
          disposable?.dispose()
          DownloadRecordDatabase.database.getBatchDownloadDao().delete(
            currentBatchDownload.userId, currentBatchDownload.type
          )
          batchDownloadArray.remove(currentBatchDownload)
        }
      } else {
        // Here the match is by userId alone, and the running download is disposed only if that
        // entry is the one in progress.
        val currentBatchDownload = batchDownloadArray.firstOrNull {
          it.userId == batchDownload.userId
        }
        if (currentBatchDownload != null) {
          if (currentBatchDownload.state == 2) {
            disposable?.dispose()
          }
          DownloadRecordDatabase.database.getBatchDownloadDao().delete(
            currentBatchDownload.userId, currentBatchDownload.type
          )
          batchDownloadArray.remove(currentBatchDownload)
        }
      }
      // Runs after either branch, so a waiting entry starts once the cancelled one is gone.
      startNextIfNecessary()
    }
  }

  private fun recoverBatchDownload() {
    // Recover records that were downloading or waiting
    val toSearch = listOf(2, 1)
    val recoverList = DownloadRecordDatabase.database.getBatchDownloadDao()
      .getBatchDownloadListSync(toSearch) as MutableList<BatchDownload>
    if (!recoverList.isNullOrEmpty()) {
      batchDownloadArray.addAll(recoverList)
    }
    if (!batchDownloadArray.isNullOrEmpty()) {
      for (batchDownload in batchDownloadArray) {
        // Recovered state 2 entries are reset to waiting; otherwise startNextIfNecessary would see
        // a download in progress and start none.
        batchDownload.notifyStateDidChange(1)
      }
      startNextIfNecessary()
    }
  }

  private fun startNextIfNecessary() {
    if (batchDownloadArray.any { it.state == 2 }) {
      return
    }
    val currentBatchDownload = batchDownloadArray.firstOrNull {
      it.state == 1
    }
    // With nothing waiting, the service is stopped, and its onDestroy releases this manager.
    if (currentBatchDownload == null) {
      RxBus.send(Event("EVENT_NO_MORE_BATCH_DOWNLOAD"))
      val applicationContext = BaseApplication.shareApplicationContext
      applicationContext.stopService(
          Intent(applicationContext, BatchDownloadService::class.java)
      )
    } else {
      // Before results are fetched, the user image, if there is one, is passed to the group
      // download.
      currentBatchDownload.userImage?.let { FileDownloadUtil.downloadGroup(it, currentBatchDownload.groupName) }
      currentBatchDownload.notifyStateDidChange(2)
      startDownload(currentBatchDownload)
    }
  }

  internal fun startDownload(batchDownload: BatchDownload) {
    // Guards the delayed repeat calls: a cancelled or finished entry is no longer in state 2 or in
    // the list, so the queue moves on.
    if (batchDownload.state != 2 || !batchDownloadArray.contains(
            batchDownload)) {
      startNextIfNecessary()
      return
    }
    // An even type, or a null type counted as 0, uses the Twitter loader; for example type 3 gives
    // 3 % 2 = 1 and uses Tumblr.
    val isTwitter = (batchDownload.type ?: 0) % 2 == 0
    val downloadObservable = if (isTwitter) {
      BatchDownloader.startDownloadTwitter?.invoke(batchDownload)
    } else {
      BatchDownloader.startDownloadTumblr?.invoke(batchDownload)
    }
    // With no loader set, the observable is null, disposable becomes null and no callback runs.
    disposable = downloadObservable?.subscribe({
      // Results are posted back so the list checks run on the handler thread.
      batchDownloadHandler.post {
        // Check if batch download cancelled
        if (batchDownload.state != 2 || !batchDownloadArray.contains(
                batchDownload)) {
          batchDownloadFail(batchDownload)
          return@post
        }
        // Complete when no more posts are returned
        if (it.isNullOrEmpty()) {
          batchDownloadComplete(batchDownload)
          return@post
        }
        // Success
        batchDownload.syncDB()
        batchDownloadProgressUpdate(batchDownload)
        if (isTwitter) {
          BatchDownloader.twitterPostListToDownloadRecordList?.invoke(
              batchDownload.type, it, batchDownload.groupName)
        } else {
          BatchDownloader.tumblrPostListToDownloadRecordList?.invoke(
              batchDownload.type, it, batchDownload.groupName)
        }
        // Continue for next page
        batchDownloadHandler.postDelayed({
          startDownload(batchDownload)
        }, 2000L)
      }
    }, {
      it.printStackTrace()
      // Any error fails the entry, which deletes its record and starts the next one.
      batchDownloadHandler.post { batchDownloadFail(batchDownload) }
    })
  }

  internal fun batchDownloadProgressUpdate(batchDownload: BatchDownload) {
    showNotification(batchDownload)
  }

  /**
   * Completion and failure differ only in the final state; both drop the entry and its stored
   * record before starting the next.
   */
  internal fun batchDownloadComplete(batchDownload: BatchDownload) {
    batchDownload.notifyStateDidChange(3)
    batchDownloadArray.remove(batchDownload)
    DownloadRecordDatabase.database.getBatchDownloadDao().delete(
        batchDownload.userId, batchDownload.type
    )
    startNextIfNecessary()
  }

  internal fun batchDownloadFail(batchDownload: BatchDownload) {
    batchDownload.notifyStateDidChange(4)
    batchDownloadArray.remove(batchDownload)
    DownloadRecordDatabase.database.getBatchDownloadDao().delete(
        batchDownload.userId, batchDownload.type
    )
    startNextIfNecessary()
  }

  private fun showNotification(batchDownload: BatchDownload?) {
    // Uses the same id as the foreground notification, so each update replaces it; this runs on
    // the handler thread, where createNotification may block while it loads the image.
    NotificationManagerCompat.from(BaseApplication.shareApplicationContext)
        .notify(BATCH_DOWNLOAD_NOTIFICATION_ID, BatchDownloadService.createNotification(
            batchDownload))
  }

}
