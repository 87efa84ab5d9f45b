/*
 * Foreground service that holds one BatchDownloadManager and turns start and cancel intents into
 * calls on it. Its companion builds those intents and the notification used for the foreground
 * start and, through the manager, for progress updates. Each onStartCommand brings the service to
 * the foreground before it handles the command, and the manager stops the service when its queue
 * is empty.
 */
package com.zenveria.okmarcolib.batchdownload

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.okmarcolib.util.ScreenTools

class BatchDownloadService : Service() {

  /**
   * Created with the service, so its init recovers stored downloads even when the system restarts
   * the service with no intent.
   */
  private val batchDownloadManager = BatchDownloadManager()

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    // Called on every start command with an empty notification, before the command is handled.
    startForeground(BATCH_DOWNLOAD_NOTIFICATION_ID, createNotification())
    intent?.getStringExtra(EXTRA_BATCH_DOWNLOAD_COMMAND)?.run {
      when (this) {
        BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD -> {
          (intent.getSerializableExtra("batch_download") as? BatchDownload)?.run {
            batchDownloadManager.addToDownload(this)
          }
        }
        BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD -> {
          // No extra, as from the companion cancelDownload, gives null, which cancels the entry in
          // progress.
          batchDownloadManager.cancelDownload(
              intent.getSerializableExtra("batch_download") as BatchDownload?)
        }
      }
    }
    // Sticky restarts deliver a null intent, which the safe calls above skip.
    return START_STICKY
  }

  /**
   * Each start after a stop makes a new service and manager, so this one's manager is released.
   */
  override fun onDestroy() {
    batchDownloadManager.release()
    super.onDestroy()
  }

  override fun stopService(name: Intent?): Boolean {
    // Clears the progress notification when stopService is called on this service's own context.
    NotificationManagerCompat.from(BaseApplication.shareApplicationContext)
        .cancel(BATCH_DOWNLOAD_NOTIFICATION_ID)
    return super.stopService(name)
  }

  companion object {
    /**
     * Behaviors
     */

    fun startDownload(activity: Activity, batchDownload: BatchDownload) {
      val serviceIntent = Intent(activity, BatchDownloadService::class.java)
      serviceIntent.putExtra("batch_download", batchDownload)
      serviceIntent.putExtra(EXTRA_BATCH_DOWNLOAD_COMMAND, BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD)
      activity.startService(serviceIntent)
    }

    fun cancelDownload(activity: Activity) {
      val serviceIntent = Intent(activity, BatchDownloadService::class.java)
      serviceIntent.putExtra(EXTRA_BATCH_DOWNLOAD_COMMAND, BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD)
      activity.startService(serviceIntent)
    }

    /**
     * Style
     */

    fun createNotification(batchDownload: BatchDownload? = null): Notification {
      val notificationManager = NotificationManagerCompat.from(
          BaseApplication.shareApplicationContext
      )

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel is created only if absent; IMPORTANCE_LOW keeps progress updates from making
        // sound.
        if (notificationManager.getNotificationChannel(BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID) == null) {
          notificationManager.createNotificationChannel(
              NotificationChannel(
                  BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                  "Batch Download",
                  NotificationManager.IMPORTANCE_LOW))
        }
      }
      val builder = NotificationCompat.Builder(
          BaseApplication.shareApplicationContext, BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID
      )
      val notificationIntent = Intent(
          BaseApplication.shareApplicationContext, BatchDownloadActivity::class.java
      ).apply {
        this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
      val pendingIntent = PendingIntent.getActivity(
          BaseApplication.shareApplicationContext,
          0,
          notificationIntent,
          0
      )
      builder.setPriority(Notification.PRIORITY_MAX)
          .setSmallIcon(AppUIManager.getSmallAppIconResourceId())
          .setAutoCancel(false)
          .setContentIntent(pendingIntent)
      batchDownload?.run {
        builder.setColor(ResourceUtil.getColor(R.color.colorYellow3))
            .setContentTitle(userName)
            .setContentText("${count} / $total")
            .setProgress(total ?: 0, count ?: 0, false)
        userImage?.run {
          try {
            // The image is loaded synchronously as a 50 dp circle; any failure only leaves out the
            // large icon.
            val bitmapSize = ScreenTools.dip2px(50)
            val largeBitmap = OkHoGlideUtil.with(BaseApplication.shareApplicationContext)
                ?.asBitmap()
                ?.load(this)
                ?.circleCrop()
                ?.submit(bitmapSize, bitmapSize)
                ?.get()
            builder.setLargeIcon(largeBitmap)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      return builder.build()
    }
  }

}
