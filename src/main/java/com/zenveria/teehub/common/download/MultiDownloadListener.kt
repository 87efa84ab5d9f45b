/*
 * Fans each FileDownloader callback out to a list of SimpleFileDownloadListener objects, so one
 * task can drive several observers. Adding and dispatching lock the same instance, so an add from
 * another thread waits until the current dispatch ends. Listeners hear events in the order they
 * were added, and a listener added twice hears each event twice.
 */
package com.zenveria.teehub.common.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

open class MultiDownloadListener : FileDownloadListener() {

  /**
   * Created on first access, so an instance that never gets a listener never allocates the list.
   */
  private val listenerList: MutableList<SimpleFileDownloadListener> by lazy {
    mutableListOf()
  }

  fun addListener(listener: SimpleFileDownloadListener) {
    synchronized(this) {
      listenerList.add(listener)
    }
  }

  /**
   * Each override passes its arguments unchanged to every listener while holding the lock, so a
   * slow listener delays the rest.
   */
  override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    synchronized(this) {
      listenerList.forEach {
        it.pending(task, soFarBytes, totalBytes)
      }
    }
  }

  override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    synchronized(this) {
      listenerList.forEach {
        it.progress(task, soFarBytes, totalBytes)
      }
    }
  }

  override fun completed(task: BaseDownloadTask?) {
    synchronized(this) {
      listenerList.forEach {
        it.completed(task)
      }
    }
  }

  override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    synchronized(this) {
      listenerList.forEach {
        it.paused(task, soFarBytes, totalBytes)
      }
    }
  }

  override fun error(task: BaseDownloadTask?, e: Throwable?) {
    synchronized(this) {
      listenerList.forEach {
        it.error(task, e)
      }
    }
  }

  override fun warn(task: BaseDownloadTask?) {
    synchronized(this) {
      listenerList.forEach {
        it.warn(task)
      }
    }
  }
}
