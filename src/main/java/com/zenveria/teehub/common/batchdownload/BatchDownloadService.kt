/*
 * Foreground service that owns one BatchDownloadManager and turns start intents into manager
 * calls. Callers use the companion's startDownload and cancelDownload, which send a command extra
 * and, for a start, a serialized BatchDownload. onStartCommand goes to the foreground with a bare
 * notification and then dispatches the command. createNotification builds the shared notification,
 * creating the channel when needed and, for a given batch, adding name, count/total progress and a
 * round avatar. The manager stops the service when its queue is empty, and onDestroy releases the
 * manager's thread.
 */
package com.zenveria.teehub.common.batchdownload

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

import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools

import java.io.Serializable

class BatchDownloadService : Service() {

    /**
     * Built with the service; its init starts the thread and posts recovery, so a restart with a
     * null intent still resumes stored batches.
     */
    private val batchDownloadManager = BatchDownloadManager()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Called on every start command, with no batch, so a bare notification is shown until the
        // manager posts progress.
        startForeground(BATCH_DOWNLOAD_NOTIFICATION_ID, createNotification())

        if (intent == null) return Service.START_STICKY

        when (intent.getStringExtra(EXTRA_BATCH_DOWNLOAD_COMMAND)) {
            BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD -> {
                (intent.getSerializableExtra("batch_download") as? BatchDownload)?.let {
                    batchDownloadManager.addToDownload(it)
                }
            }
            BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD -> {
                // The companion's cancelDownload puts no batch extra, so null arrives here and the
                // running batch is cancelled.
                batchDownloadManager.cancelDownload(
                    intent.getSerializableExtra("batch_download") as BatchDownload?
                )
            }
        }

        return Service.START_STICKY
    }

    /**
     * Each start after a stop makes a new service and manager, so this one's manager is released.
     */
    override fun onDestroy() {
        batchDownloadManager.release()
        super.onDestroy()
    }

    override fun stopService(name: Intent?): Boolean {
        // Removes the progress notification, then stops the named service as usual.
        NotificationManagerCompat.from(BaseApplication.shareApplicationContext)
            .cancel(BATCH_DOWNLOAD_NOTIFICATION_ID)
        return super.stopService(name)
    }

    companion object {

        fun startDownload(activity: Activity, batchDownload: BatchDownload) {
            activity.startService(Intent(activity, BatchDownloadService::class.java).apply {
                // The key must match the one onStartCommand reads.
                putExtra("batch_download", batchDownload as Serializable)
                putExtra(EXTRA_BATCH_DOWNLOAD_COMMAND, BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD)
            })
        }

        fun cancelDownload(activity: Activity) {
            activity.startService(Intent(activity, BatchDownloadService::class.java).apply {
                putExtra(EXTRA_BATCH_DOWNLOAD_COMMAND, BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD)
            })
        }

        fun createNotification(batchDownload: BatchDownload? = null): Notification {
            val notificationManagerCompat =
                NotificationManagerCompat.from(BaseApplication.shareApplicationContext)

            // The channel is created once, only on API 26+ and only if absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManagerCompat.getNotificationChannel(BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID) == null
            ) {
                notificationManagerCompat.createNotificationChannel(
                    NotificationChannel(
                        BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                        "Batch Download",
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }

            val builder =
                NotificationCompat.Builder(
                    BaseApplication.shareApplicationContext,
                    BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID
                )

            val intent = Intent(
                BaseApplication.shareApplicationContext,
                BatchDownloadActivity::class.java
            ).apply {
                // Reuses an open BatchDownloadActivity instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Android 12+ requires an explicit mutability flag
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    BaseApplication.shareApplicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    BaseApplication.shareApplicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // Auto-cancel is off, so tapping opens the activity and the notification stays.
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(AppUIManager.smallAppIconResourceId)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)

            batchDownload?.let {
                builder.setColor(ResourceUtil.getColor(R.color.colorYellow3))
                    .setContentTitle(it.userName)
                    .setContentText("${it.count} / ${it.total}")
                    .setProgress(it.total ?: 0, it.count ?: 0, false)

                // The image load blocks the caller until done; manager calls with a batch run on
                // its handler thread. Any failure is only printed and the notification is built
                // without the large icon.
                try {
                    it.userImage?.let { url ->
                        val size = ScreenTools.dip2px(50)
                        OkHoGlideUtil.with(BaseApplication.shareApplicationContext)
                            ?.asBitmap()
                            ?.load(url)
                            ?.circleCrop()
                            ?.submit(size, size)
                            ?.get()
                            ?.let { bitmap ->
                                builder.setLargeIcon(bitmap)
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return builder.build()
        }

    }

}
