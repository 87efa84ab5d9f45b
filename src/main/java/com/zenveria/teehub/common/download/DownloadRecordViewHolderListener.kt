/*
 * Passes FileDownloader callbacks for progress, error and completion to the list row that shows
 * the task. The task's tag is expected to hold a weak reference to that row's view holder. The row
 * is updated only while the holder is still alive and still bound to a record with the task's id.
 * Otherwise the update is dropped, and the superclass still receives each callback first.
 */
package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus
import java.lang.ref.WeakReference

class DownloadRecordViewHolderListener : SimpleFileDownloadListener() {

    // The task tag holds a weak reference to the view holder; it only counts while that holder still shows this task
    private fun checkCurrentHolder(task: BaseDownloadTask): DownloadRecordAdapter.DownloadRecordViewHolder? {
        val tag: Any? = task.tag
        if (tag is WeakReference<*>) {
            if (tag.get() != null) {
                val holder = tag.get() as DownloadRecordAdapter.DownloadRecordViewHolder
                val record: DownloadRecord? = holder.downloadRecord
                // View holders are reused for other records, so comparing ids stops a recycled row
                // from showing another task's progress.
                if (record != null && record.id == task.id) {
                    return holder
                }
            }
        }
        return null
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        super.progress(task, soFarBytes, totalBytes)

        // A null task ends the callback here, after the superclass call.
        val holder = checkCurrentHolder(task ?: return)

        // The byte counts are widened to Long for the holder's method.
        holder?.updateDownloading(FileDownloadStatus.progress, soFarBytes.toLong(), totalBytes.toLong(), task.speed)
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        super.error(task, e)
        e?.printStackTrace()

        val holder = checkCurrentHolder(task ?: return)

        holder?.updateNotDownloaded(FileDownloadStatus.error)
    }

    override fun completed(task: BaseDownloadTask?) {
        super.completed(task)

        val holder = checkCurrentHolder(task ?: return)

        holder?.updateDownloaded()
    }
}
