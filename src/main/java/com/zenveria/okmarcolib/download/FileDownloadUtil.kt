/*
 * Starts downloads of videos, pictures and group avatars and reports the ones that finish. Each
 * entry point records the item in DownloadRecordDatabase first, then, unless autoStart is false,
 * does one of three things: reports a file that already exists, copies a video out of VideoCache
 * on the io scheduler, or hands the URL to FileDownloader. A failed or empty cache copy falls back
 * to the network download. Every finished file goes through sendCompleteNotificationIfNecessary,
 * which asks SingleMediaScanner to index it and may show a toast on the main thread.
 */
package com.zenveria.okmarcolib.download

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.batchdownload.BatchDownloadActivity
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.okmarcolib.util.BaseFileDownloadUtil
import com.zenveria.okmarcolib.util.FileUtils
import com.zenveria.okmarcolib.util.ToastUtils
import com.zenveria.okmarcolib.util.simple.SimpleCompletableObserver
import com.zenveria.okmarcolib.video.player.VideoCache
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File

open class FileDownloadUtil : BaseFileDownloadUtil() {
  companion object {

    fun downloadVideoWithUrl(
      videoUrl: String?,
      groupName: String? = null,
      autoStart: Boolean = true
    ) {
      // isNullOrBlank also rejects whitespace-only URLs, while downloadPictureWithUrl only rejects
      // null or empty ones.
      if (videoUrl.isNullOrBlank()) {
        return
      }

      val videoPath = getVideoPathByVideoUrl(videoUrl, groupName)
      // The record is written before the autoStart and existence checks, so it is inserted even
      // when nothing is downloaded afterwards.
      DownloadRecordDatabase.insertNewDownload(videoUrl, videoPath, "video", groupName)
      if (!autoStart) {
        return
      }

      // A file already on disk counts as finished, so only the notification path runs and no copy
      // or download starts.
      if (!TextUtils.isEmpty(videoPath) && File(videoPath).exists()) {
        sendCompleteNotificationIfNecessary(videoPath)
        return
      }

      if (VideoCache.getProxy().isCached(videoUrl)) {
        downloadVideoFromCache(videoUrl, groupName)
      } else {
        downloadVideoFromRemote(videoUrl, groupName)
      }
    }

    private fun downloadVideoFromCache(videoUrl: String, groupName: String? = null) {
      val videoPath = getVideoPathByVideoUrl(videoUrl, groupName)
      val dirPath = VideoCache.getAppCacheDir()
      val fileName = getVideoNameByVideoUrl(videoUrl)
      // The cached copy is looked up by a name derived from the URL inside the proxy's cache
      // directory.
      val videoFile = File(dirPath, fileName)

      Completable.create {
        // This runs on an io thread, and an exception thrown by the copy reaches onError below.
        FileUtils.copyFile(videoFile.absolutePath, videoPath)
        it.onComplete()
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : SimpleCompletableObserver() {
          override fun onComplete() {
            super.onComplete()
            // Completion alone does not prove the copy wrote anything, so the target file's
            // existence decides between success and the remote fallback.
            if (File(videoPath).exists()) {
              sendCompleteNotificationIfNecessary(videoPath)
              DownloadRecordDatabase.updateDownloadFinish(videoUrl, videoPath)
            } else {
              // copying from the cache produced no file, fetch it from the network instead
              downloadVideoFromRemote(videoUrl, groupName)
            }
          }

          override fun onError(e: Throwable) {
            super.onError(e)
            downloadVideoFromRemote(videoUrl, groupName)
          }
        })
    }

    private fun downloadVideoFromRemote(videoUrl: String, groupName: String? = null) {
      val path = getVideoPathByVideoUrl(videoUrl, groupName)
      downloadFileWithUrl(videoUrl, path)
      // Only ungrouped downloads show this toast, so a group download does not toast once per
      // file.
      if (groupName.isNullOrEmpty()) {
        ToastUtils.showToast(R.string.event_add_to_download)
      }
    }

    fun downloadPictureWithUrl(
      imageUrl: String?,
      groupName: String? = null,
      autoStart: Boolean = true
    ) {
      if (imageUrl.isNullOrEmpty()) {
        return
      }

      val path = getImagePathByImageUrl(imageUrl, groupName)
      DownloadRecordDatabase.insertNewDownload(imageUrl, path, "image", groupName)
      if (!autoStart) {
        return
      }
      downloadFileWithUrl(imageUrl, path)
    }

    fun downloadFileWithUrl(
      url: String?,
      path: String?,
      downloadListener: FileDownloadListener? = null
    ): BaseDownloadTask? {
      // The checks run in order (permission, url, path), and each failure returns null without
      // starting a task.
      if (!ActivityLifecycleManager.checkStoragePermission()) {
        return null
      }

      if (url.isNullOrEmpty()) {
        return null
      }

      if (path.isNullOrEmpty()) {
        return null
      }

      // don't need to save twice
      if (File(path).exists()) {
        sendCompleteNotificationIfNecessary(path)
        return null
      }

      val task = FileDownloader.getImpl().create(url)
        .setPath(path)
        .setCallbackProgressTimes(100)
        .addFinishListener(DownloadFinishListener)
        .setListener(downloadListener)
      task.start()
      return task
    }

    fun downloadGroup(avatar: String, groupName: String) {
      val path = getImagePathByImageUrl(avatar, groupName)
      DownloadRecordDatabase.insertNewDownload(avatar, path, groupName, "group")
      downloadFileWithUrl(avatar, path)
    }

    fun sendCompleteNotificationIfNecessary(path: String) {
      if (!File(path).exists()) {
        return
      }
      // The scan runs before the folder filter, so files under twitter, tumblr or instagram
      // directories are still indexed and only the toast is skipped.
      SingleMediaScanner.scanFile(path)
      val dir = File(path).parentFile?.absolutePath ?: ""
      if (dir.contains("twitter") || dir.contains("tumblr") || dir.contains("instagram")) {
        return
      }

      // No toast appears while either download-list screen is on top.
      if (ActivityLifecycleManager.topActivity is DownloadTasksManagerActivity) {
        return
      }
      if (ActivityLifecycleManager.topActivity is BatchDownloadActivity) {
        return
      }

      // show the toast on the main thread
      Completable.create {
        // This Completable completes at once and only serves to move the toast onto the main
        // thread, so callers may be on any thread.
        it.onComplete()
      }.observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
        // Only the .mp4 suffix gets the video text, so a file ending in .webm, for example, gets
        // the image message.
        if (path.endsWith(".mp4")) {
          ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_finish_video_download) + ": " + path)
        } else {
          ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_finish_image_download) + ": " + path)
        }
      })
    }

  }
}
