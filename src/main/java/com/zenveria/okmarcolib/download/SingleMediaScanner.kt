/*
 * Passes file paths to the system media scanner through one shared MediaScannerConnection that
 * connects when the object is first used. Paths that arrive before the connection is up are queued
 * under the object's lock and sent again from onMediaScannerConnected.
 */
package com.zenveria.okmarcolib.download

import android.media.MediaScannerConnection
import android.net.Uri
import com.zenveria.okmarcolib.application.BaseApplication

object SingleMediaScanner : MediaScannerConnection.MediaScannerConnectionClient {

  private val scannerConnection: MediaScannerConnection = MediaScannerConnection(BaseApplication.shareApplicationContext, this)
  private val pendingFilePathList = mutableListOf<String>()

  override fun onMediaScannerConnected() {
    synchronized(this) {
      // Each queued path goes back through scanFile, so it gets its MIME type there.
      pendingFilePathList.forEach(SingleMediaScanner::scanFile)
      pendingFilePathList.clear()
    }
  }

  override fun onScanCompleted(path: String, uri: Uri?) {
  }

  /**
   * The MIME type comes from the suffix: .mp4 maps to video/mp4, .gif to image/gif, and anything
   * else, such as a .png, to image/jpeg.
   */
  fun scanFile(path: String) {
    if (scannerConnection.isConnected) {
      if (path.endsWith(".mp4")) {
        scannerConnection.scanFile(path, "video/mp4")
      } else if (path.endsWith(".gif")) {
        scannerConnection.scanFile(path, "image/gif")
      } else {
        scannerConnection.scanFile(path, "image/jpeg")
      }
    } else {
      synchronized(this) {
        pendingFilePathList.add(path)
      }
    }
  }

  init {
    // init runs after the property initializers above, so the connection already exists when it is
    // told to connect.
    scannerConnection.connect()
  }
}
