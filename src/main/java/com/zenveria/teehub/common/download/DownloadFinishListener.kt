package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask

object DownloadFinishListener : BaseDownloadTask.FinishListener {

	override fun over(task: BaseDownloadTask?) {
		// Null tasks are ignored; the notification goes out before the record is marked finished.
		// A downloaded file is marked finished and, unless its record is private, moved public.
		task?.let {
			FileDownloadUtil.sendCompleteNotificationIfNecessary(it.path)
			FileDownloadUtil.fileDownloadFinish(it.path)
		}
	}

}
