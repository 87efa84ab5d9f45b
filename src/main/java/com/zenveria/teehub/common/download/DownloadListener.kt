/*
 * Relays download progress, failure and completion from FileDownloader to the list row showing
 * that download. Each task's tag carries a weak reference to a row view holder, which
 * checkCurrentHolder resolves before any update.
 */
package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.zenveria.teehub.common.download.DownloadRecordAdapter.DownloadRecordViewHolder
import java.lang.ref.WeakReference

class DownloadListener : FileDownloadSampleListener() {

	private fun checkCurrentHolder(task: BaseDownloadTask): DownloadRecordViewHolder? {
		val tag = task.tag
		return if (tag is WeakReference<*>) {
			if (tag.get() != null) {
				val vh = tag.get() as DownloadRecordViewHolder
				// Holders are reused across records, so a holder now bound to another record id is
				// skipped.
				if (vh.downloadRecord?.id == task.id) vh else null
			} else null
		} else null
	}

	override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
		super.progress(task, soFarBytes, totalBytes)
		task!!.let {
			checkCurrentHolder(it)?.updateDownloading(
				3.toByte(), soFarBytes.toLong(), totalBytes.toLong(), it.speed
			)
		}
	}

	override fun error(task: BaseDownloadTask?, e: Throwable?) {
		super.error(task, e)
		e?.printStackTrace()
		// A failed task leaves its row showing as not downloaded.
		task?.let { checkCurrentHolder(it)?.updateNotDownloaded((-1).toByte()) }
	}

	override fun completed(task: BaseDownloadTask?) {
		super.completed(task)
		task?.let { checkCurrentHolder(it)?.updateDownloaded() }
	}
}
