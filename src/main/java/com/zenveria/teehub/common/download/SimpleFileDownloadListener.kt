/*
 * Gives an empty body to each abstract callback of FileDownloadListener, so an instance does
 * nothing until a subclass overrides the callbacks it cares about.
 */
package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * All callbacks are empty and public, so subclasses override only the ones they need and
 * [MultiDownloadListener] can forward each callback to it.
 */
open class SimpleFileDownloadListener : FileDownloadListener() {

  /**
   * task is nullable in these signatures, so overrides must check it before use.
   */
  public override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
  }

  public override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
  }

  public override fun completed(task: BaseDownloadTask?) {
  }

  public override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
  }

  public override fun error(task: BaseDownloadTask?, e: Throwable?) {
  }

  public override fun warn(task: BaseDownloadTask?) {
  }
}
