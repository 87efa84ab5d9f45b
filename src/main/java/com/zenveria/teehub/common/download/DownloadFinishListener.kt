package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask

object DownloadFinishListener : BaseDownloadTask.FinishListener {

	override fun over(task: BaseDownloadTask?) {
		// Null tasks are ignored; the notification goes out before the record is marked finished.
		task?.let {
			FileDownloadUtil.sendCompleteNotificationIfNecessary(it.path)
			DownloadRecordDatabase.updateDownloadFinish(it.url, it.path)
		}
	}

}
