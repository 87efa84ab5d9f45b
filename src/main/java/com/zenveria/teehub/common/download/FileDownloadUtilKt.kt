/*
 * Extension helpers for downloaded files. They copy a file stream into an output stream, decide
 * whether a save path should get a toast, and show a success toast unless a download screen is on
 * top. They also delete a file, tell the media scanner, and remove the parent folder once it is
 * empty.
 */
package com.zenveria.teehub.common.download

import com.zenveria.teehub.R
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.isPrivateFilePath
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * Copies in 1024-byte chunks until read returns -1, then closes both streams; returns true only
 * when every read, write and close succeeds, and false on any exception.
 */
fun OutputStream.writeFrom(inputStream: FileInputStream): Boolean {
    return try {
        val buffer = ByteArray(1024)
        var len = 0
        while ((inputStream.read(buffer)).also { len = it } != -1) {
            write(buffer, 0, len)
        }
        inputStream.close()
        close()
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * The check is a case-sensitive substring test on the parent folder path, e.g.
 * "/sd/instagram/a.jpg" gives false; a path with no parent is tested as an empty string and gives
 * true.
 */
fun String.filePathShowDownloadToast(): Boolean {
    val parentPath = File(this).parentFile?.absolutePath ?: ""
    if (parentPath.contains("twitter")) {
        return false
    }
    if (parentPath.contains("tumblr")) {
        return false
    }
    if (parentPath.contains("instagram")) {
        return false
    }
    return true
}

/**
 * The receiver is the saved path, shown after the label in the toast.
 */
fun String.showDownloadSuccessToast() {
    val activity = ActivityLifecycleManager.getTopActivity()
    if (activity != null) {
        if (activity is DownloadTasksManagerActivity
            || activity is BatchDownloadActivity
        ) return
    }
    // Only a ".mp4" suffix picks the video text; every other path uses the image text.
    val resId = if (this.endsWith(".mp4")) R.string.event_finish_video_download else R.string.event_finish_image_download
    val string = ResourceUtil.getString(resId)
    ToastUtils.showToast("$string: $this")
}

fun File.deleteSelfAndParentFile() {
    // Captured before delete so the folder can still be checked afterwards.
    val parentFile = parentFile
    delete()
    // Private app paths are not scanned, so only shared files are reported to the media index.
    if (!absolutePath.isPrivateFilePath()) {
        SingleMediaScanner.scanFile(absolutePath)
    }
    // A null listFiles result leaves the folder in place.
    if (parentFile?.listFiles()?.isEmpty() == true) {
        // 删除目录
        parentFile.delete()
    }
}
