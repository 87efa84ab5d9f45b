/*
 * A single media scanner client, shared by the whole process, that reports saved or deleted file
 * paths to the system media index. It connects when the object is first used. Paths asked for
 * before the connection is ready are queued and replayed in onMediaScannerConnected. The file
 * extension picks the MIME type.
 */
package com.zenveria.teehub.common.download

import android.media.MediaScannerConnection
import android.net.Uri

import com.zenveria.teehub.common.application.BaseApplication

object SingleMediaScanner : MediaScannerConnection.MediaScannerConnectionClient {

  private val scannerConnection =
    MediaScannerConnection(BaseApplication.shareApplicationContext, this)
  private val pendingFilePathList: MutableList<String> by lazy {
    mutableListOf<String>()
  }


  init {
    // Runs once, on first access to the object; scans requested before the callback arrives go to
    // the pending list.
    scannerConnection.connect()
  }

  override fun onMediaScannerConnected() {
    synchronized(this) {
      // Replayed paths now find the connection open, so they are scanned instead of queued again.
      pendingFilePathList.forEach { scanFile(it) }
      pendingFilePathList.clear()
    }
  }

  /**
   * Results are not used.
   */
  override fun onScanCompleted(path: String?, uri: Uri?) {}

  fun scanFile(path: String) {
    try {
      if (scannerConnection.isConnected) {
        // Only .mp4 and .gif get their own types; any other extension, e.g. ".png", is scanned as
        // image/jpeg.
        if (path.endsWith(".mp4")) {
          scannerConnection.scanFile(path, "video/mp4")
        } else if (path.endsWith(".gif")) {
          scannerConnection.scanFile(path, "image/gif")
        } else {
          scannerConnection.scanFile(path, "image/jpeg")
        }
      } else {
        synchronized(this) { pendingFilePathList.add(path) }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
