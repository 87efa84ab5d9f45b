/*
 * Downloads media URLs into a pictures folder, records each download in DownloadRecordDatabase,
 * and later moves finished files between app-private and shared storage according to each record's
 * private flag. A request goes through the Observable form of downloadFileWithUrl, which inserts a
 * record keyed by the final file path. It then either finishes at once through fileDownloadFinish
 * when the file already exists, or starts a FileDownloader task with DownloadFinishListener
 * attached. fileDownloadFinish and the migration flow both go through moveDownloadRecord, which
 * moves the file and rewrites the record's path and flag. checkIfNeedTransitionFile asks the user,
 * then migrates every record on an IO thread behind a cancellable progress dialog.
 */
package com.zenveria.teehub.common.download

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.filePathConcatPath
import com.zenveria.teehub.common.util.filePathGroupName
import com.zenveria.teehub.common.util.isPrivateFilePath
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Holds no instance state; everything lives in the companion, so callers use these functions
 * without creating an instance.
 */
open class FileDownloadUtil : BaseFileDownloadUtil() {
    companion object {
        /**
         * Fire-and-forget: a null result (blank URL or missing permission) is ignored, and
         * subscribing with no handlers leaves errors to RxJava's global error handler.
         */
        fun downloadVideoWithUrl(link: String? = null, videoUrl: String?, groupName: String? = null) {
            downloadFileWithUrl(
                mediaType = "video",
                link = link,
                url = videoUrl,
                groupName = groupName
            )?.subscribe()
        }

        /**
         * The mediaType "image" means the file name comes from getImageNameByImageUrl.
         */
        fun downloadPictureWithUrl(link: String? = null, imageUrl: String?, groupName: String? = null) {
            downloadFileWithUrl(
                mediaType = "image",
                link = link,
                url = imageUrl,
                groupName = groupName
            )?.subscribe()
        }

        /**
         * The roles are swapped: the group's name becomes mediaType and the literal "group"
         * becomes groupName. The "group" case then uses mediaType as the subfolder, so a group
         * named "cats" lands in <pictures dir>/cats/. The file gets an image name, and no toast is
         * shown because groupName is non-empty.
         */
        fun downloadGroupWithAvatarUrl(avatarUrl: String, groupName: String) {
            downloadFileWithUrl(
                mediaType = groupName,
                link = null,
                url = avatarUrl,
                groupName = "group"
            )?.subscribe()
        }

        /**
         * Returns null without touching the database when the URL is blank or storage permission
         * is missing. The task is created only when the returned Observable is subscribed and the
         * record insert emits. privatePath defaults to the inverse of AppUIManager.saveFilePublic
         * as read at call time.
         */
        fun downloadFileWithUrl(
            mediaType: String,
            link: String?,
            url: String?,
            groupName: String?,
            privatePath: Boolean = !AppUIManager.saveFilePublic,
            downloadListener: FileDownloadListener? = null
        ): Observable<BaseDownloadTask?>? {
            if (url.isNullOrBlank()) {
                return null
            }
            if (!checkStoragePermission()) {
                return null
            }
            // The first location depends only on the SDK: Android R and later always download into
            // the private dir, older versions into the public dir. The privatePath flag is only
            // stored here and is applied later when fileDownloadFinish moves the file.
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                privatePicturesDir()
            } else {
                publicPicturesDir()
            }
            // Only the exact string "video" selects video naming; every other mediaType, including
            // a group name, uses image naming.
            val fileName = if (mediaType == "video") {
                getVideoNameByVideoUrl(url)
            } else {
                getImageNameByImageUrl(url)
            }
            // "item" passes null so the file sits directly in the base dir, and "group" passes
            // mediaType. Any other value, including null, is passed through unchanged.
            val pathWithGroupName = path.filePathConcatPath(
                when (groupName) {
                    "item" -> null
                    "group" -> mediaType
                    else -> groupName
                }
            )
            val filePath = pathWithGroupName.filePathConcatPath(fileName)
            // The record is stored with the final path before anything is downloaded, so
            // fileDownloadFinish can later find it with getDownloadRecordByPath.
            val downloadRecord = DownloadRecordDatabase.insertNewDownload(
                link = link,
                url = url,
                path = filePath,
                type = mediaType,
                groupName = groupName,
                privatePath = privatePath
            )
            return downloadRecord.flatMap {
                // A file already on disk means no network work: the record is finished straight
                // away and the stream completes without emitting, so subscribers never get a task.
                if (File(filePath).exists()) {
                    fileDownloadFinish(filePath)
                    return@flatMap Observable.empty<BaseDownloadTask?>()
                }

                // setCallbackProgressTimes(100) caps FileDownloader's progress callbacks at 100
                // per download; the caller's listener, which may be null, receives them.
                val task = FileDownloader.getImpl().create(url)
                    .setPath(filePath)
                    .setCallbackProgressTimes(100)
                    .addFinishListener(DownloadFinishListener)
                    .setListener(downloadListener)
                task.start()
                // The "added to downloads" toast appears only for single downloads with no
                // groupName, so avatar and grouped downloads stay silent.
                if (groupName.isNullOrEmpty()) {
                    ToastUtils.showToast(R.string.event_add_to_download)
                }
                Observable.just<BaseDownloadTask?>(task)
            }
        }

        /**
         * Restarts the download of an existing record: null when storage permission is missing,
         * the URL or path is empty, or the file already exists. Otherwise returns the started task.
         */
        fun downloadFileWithUrl(
            url: String?,
            path: String?,
            downloadListener: FileDownloadListener? = null
        ): BaseDownloadTask? {
            // Any of the three failures gives the same null, so callers can't tell a missing
            // permission from an empty argument.
            if (!checkStoragePermission() || url.isNullOrEmpty() || path.isNullOrEmpty()) {
                return null
            }
            // don't need to save twice
            if (File(path).exists()) {
                // Unlike the Observable variant, an existing file only scans the file and maybe
                // shows a toast; fileDownloadFinish is not called, so no record is marked finished
                // here.
                sendCompleteNotificationIfNecessary(path)
                return null
            }
            // This uses the same task setup as the Observable variant, but inserts no record and
            // shows no "added" toast; the caller receives the started task.
            val task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setCallbackProgressTimes(100)
                .addFinishListener(DownloadFinishListener)
                .setListener(downloadListener)
            task.start()
            return task
        }

        /**
         * Passes an existing file to SingleMediaScanner, then shows a completion toast unless one
         * of the checks below returns early. A missing file does nothing at all.
         */
        fun sendCompleteNotificationIfNecessary(path: String) {
            if (!File(path).exists()) {
                return
            }
            SingleMediaScanner.scanFile(path)
            // A path with no parent gives "", which matches none of the keywords, so the checks
            // continue.
            val dir = File(path).parentFile?.absolutePath ?: ""
            // This is a case-sensitive substring test on the whole parent path, so any folder
            // whose path contains one of these words gets no toast.
            if (dir.contains("twitter") || dir.contains("tumblr") || dir.contains("instagram")) {
                return
            }

            // No toast while either download screen is the top activity.
            if (ActivityLifecycleManager.getTopActivity() is DownloadTasksManagerActivity) {
                return
            }
            if (ActivityLifecycleManager.getTopActivity() is BatchDownloadActivity) {
                return
            }

            // show the toast on the main thread
            Completable.create {
                it.onComplete()
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
                // Only a ".mp4" suffix counts as video; every other extension gets the image
                // message. The text is the localized message, then ": ", then the full path.
                if (path.endsWith(".mp4")) {
                    ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_finish_video_download) + ": " + path)
                } else {
                    ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_finish_image_download) + ": " + path)
                }
            })
        }

        /**
         * Does nothing if the file is missing or no record has exactly this path. Otherwise it
         * moves the file to the side the record asks for (toPublic is the inverse of
         * isPrivatePath), which may rewrite the record's path. Only after that is isFinish set and
         * saved, so the stored record carries the new path.
         */
        fun fileDownloadFinish(path: String) {
            if (!File(path).exists()) {
                return
            }
            DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordByPath(path)?.let { downloadRecord ->
                moveDownloadRecord(downloadRecord, !downloadRecord.isPrivatePath)
                downloadRecord.isFinish = true
                DownloadRecordDatabase.database.downloadRecordDao.updateDownloadRecord(downloadRecord)

                // The toast uses the path after the move, so it shows the final location, and only
                // ungrouped records get it.
                if (downloadRecord.groupName == null) {
                    downloadRecord.path.showDownloadSuccessToast()
                }
            }
        }

        /**
         * The work runs on the IO scheduler once subscribed. It emits the record's path after the
         * move attempt, which is still the old path if the move returned null, and signals a bare
         * Throwable when no record matches.
         */
        fun moveFile(filePath: String, toPublic: Boolean): Observable<String> {
            return Observable.create<String> {
                val downloadRecord =
                    DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordByPath(filePath)
                if (downloadRecord != null) {
                    moveDownloadRecord(downloadRecord, toPublic)
                    it.onNext(downloadRecord.path)
                } else {
                    it.onError(Throwable())
                }
            }.subscribeOn(Schedulers.io())
        }

        /**
         * A null from either move helper leaves the record untouched. A successful public move
         * writes the new and old paths as Crashlytics custom keys, which are attached to later
         * crash reports.
         */
        private fun moveDownloadRecord(downloadRecord: DownloadRecord, toPublic: Boolean) {
            if (toPublic) {
                movePrivateFileToPublic(downloadRecord.path)?.let {
                    FirebaseCrashlytics.getInstance().setCustomKeys(
                        CustomKeysAndValues.Builder()
                            .putString("new_public_key", it)
                            .putString("old_private_key", downloadRecord.path)
                            .build()
                    )

                    downloadRecord.let { downloadRecord ->
                        downloadRecord.path = it
                        downloadRecord.isPrivatePath = false
                        DownloadRecordDatabase.database.downloadRecordDao.updateDownloadRecord(downloadRecord)
                    }
                }
                // This scan runs on every public request, even when nothing moved, using whatever
                // path the record holds at that point.
                SingleMediaScanner.scanFile(downloadRecord.path)
            } else {
                movePublicFileToPrivate(downloadRecord.path)?.let {
                    downloadRecord.path = it
                    downloadRecord.isPrivatePath = true
                    DownloadRecordDatabase.database.downloadRecordDao.updateDownloadRecord(downloadRecord)
                }
            }
        }

        /**
         * On R and later the new path comes from MediaStore's DATA column; older versions copy
         * into publicPicturesDir.
         */
        private fun movePrivateFileToPublic(filePath: String): String? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // move by MediaStore API
                moveFileToMediaStore(filePath)
            } else {
                // move by dir path
                moveFileToDir(filePath, publicPicturesDir())
            }
        }

        /**
         * The private move always uses a plain directory copy, on every SDK.
         */
        private fun movePublicFileToPrivate(oldFilePath: String): String? {
            return moveFileToDir(oldFilePath, privatePicturesDir())
        }

        /**
         * Returns null when source and target are on the same side, so there is nothing to move,
         * or when the source is missing. Otherwise the target is newDir, plus the group name that
         * filePathGroupName takes from the old path, plus the original file name.
         */
        private fun moveFileToDir(oldFilePath: String, newDir: String): String? {
            val oldIsPrivate = oldFilePath.isPrivateFilePath()
            val newIsPrivate = newDir.isPrivateFilePath()
            if (oldIsPrivate == newIsPrivate) {
                return null
            }

            val file = File(oldFilePath)
            if (!file.exists()) {
                return null
            }

            val newPath = newDir.filePathConcatPath(oldFilePath.filePathGroupName())

            val dir = File(newPath)
            // mkdir creates only the last level, so newDir itself must already exist for this to
            // succeed.
            if (!dir.exists()) {
                dir.mkdir()
            }

            val newFileFullPath = newPath.filePathConcatPath(file.name)
            val newFile = File(newFileFullPath)
            // If the target already exists, no copy happens and the source stays in place. The
            // target path is still returned, so the record is pointed at the existing file.
            if (!newFile.exists()) {
                val outputStream: OutputStream = FileOutputStream(newFile)
                val inputStream = FileInputStream(file)

                // The source is deleted, through deleteSelfAndParentFile, only when writeFrom
                // reports success.
                val moveSuccess = outputStream.writeFrom(inputStream)
                if (moveSuccess) {
                    file.deleteSelfAndParentFile()

                    // After deletion the old public path is passed to SingleMediaScanner; private
                    // paths are never scanned.
                    if (!oldFilePath.isPrivateFilePath()) {
                        SingleMediaScanner.scanFile(oldFilePath)
                    }
                }
            }
            return newFileFullPath
        }

        /**
         * Accepts only an existing private file. It inserts a MediaStore entry under Pictures,
         * copies the bytes through the content resolver, then reads the DATA column to get a real
         * file path. That path is returned, and the private file deleted, only if a file exists
         * there; any exception is printed and gives null.
         */
        fun moveFileToMediaStore(oldFilePath: String): String? {
            if (!oldFilePath.isPrivateFilePath()) {
                return null
            }

            val file = File(oldFilePath)
            if (!file.exists()) {
                return null
            }

            val contentValues = ContentValues().apply {
                // The display name is the text after the last "/", for example ".../cats/a.jpg"
                // becomes "a.jpg". Images and videos both use the Pictures relative path.
                put(MediaStore.MediaColumns.DISPLAY_NAME, oldFilePath.split("/").last())
                put(MediaStore.MediaColumns.MIME_TYPE, oldFilePath.mimeTypeFromPath())
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            var newPath: String? = null
            BaseApplication.shareApplicationContext.contentResolver?.run {
                try {
                    val uri = insert(
                        if (oldFilePath.fileIsVideoMP4()) {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        },
                        contentValues
                    )
                    uri?.let { müri ->
                        val outputStream = openOutputStream(müri)
                        outputStream?.let { moutputStream ->
                            val inputStream = FileInputStream(file)

                            val moveSuccess = moutputStream.writeFrom(inputStream)
                            if (moveSuccess) {
                                val cursor = query(müri, null, null, null, null)
                                cursor?.let {
                                    it.moveToFirst()
                                    val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                                    // getColumnIndex returns -1 when the DATA column is absent.
                                    // dataPath is then null and newPath stays null, so the private
                                    // file is kept.
                                    val dataPath: String? = if (column == -1) null else it.getString(column)

                                    dataPath?.let { pathString ->
                                        if (File(pathString).exists()) {
                                            newPath = pathString
                                            file.deleteSelfAndParentFile()
                                        }
                                    }
                                    it.close()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return newPath
        }

        /**
         * Does nothing unless the top activity is a FragmentActivity. Only confirming the dialog
         * starts transitionAllFile.
         */
        fun checkIfNeedTransitionFile() {
            val topActivity = ActivityLifecycleManager.getTopActivity() as? FragmentActivity
            topActivity?.let {
                BaseDialogFragment().apply {
                    onConfirm = {
                        transitionAllFile()
                    }
                    title = ResourceUtil.getString(R.string.whether_downloaded_files_need_to_be_migrated)
                    cancelTitle = ResourceUtil.getString(R.string.skip_file_migration)
                    show(it.supportFragmentManager, null)
                }
            }
        }

        /**
         * The target side for each record is AppUIManager.saveFilePublic, read again as each
         * record is moved.
         */
        private fun transitionAllFile() {
            val topActivity = ActivityLifecycleManager.getTopActivity() as? FragmentActivity
            topActivity?.let {
                // show progressDialog
                val progressDialog = BaseDialogFragment().apply {
                    title = ResourceUtil.getString(R.string.migrating_downloaded_file)
                    confirmTitle = null
                    cancelTitle = ResourceUtil.getString(R.string.command_cancel)
                    show(it.supportFragmentManager, null)
                }

                // Emits (done, total) pairs. For three records the sequence is (0,3), (1,3),
                // (2,3), (3,3), and each count is sent just before that record's move, so (3,3)
                // shows while the last move is still running.
                val ob = Observable.create<Pair<Int, Int>> { emitter ->
                    DownloadRecordDatabase.database.downloadRecordDao.getAllDownloadRecords().let { list ->
                        val totalCount = list.size
                        var countHadBeenDone = 0
                        emitter.onNext(Pair(0, totalCount))
                        list.forEach {
                            // After disposal the loop skips the remaining records, but a move
                            // already in progress still finishes.
                            if (!emitter.isDisposed) {
                                countHadBeenDone++
                                emitter.onNext(Pair(countHadBeenDone, totalCount))
                                moveDownloadRecord(it, AppUIManager.saveFilePublic)
                            }
                        }
                    }
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                // Progress is appended to the title, for example "(2/3)". An error shows its
                // message in a toast and closes the dialog, and completion just closes it.
                val d = ob.subscribe({
                    progressDialog.title = ResourceUtil.getString(R.string.migrating_downloaded_file) + "(${it.first}/${it.second})"
                }, {
                    ToastUtils.showToast(it.message)
                    progressDialog.dismiss()
                }, {
                    progressDialog.dismiss()
                })

                // Cancelling the dialog disposes the subscription, which stops the loop. Files
                // that were already moved stay in their new place.
                progressDialog.onCancel = {
                    d.dispose()
                }
            }
        }
    }
}
