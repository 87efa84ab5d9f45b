/*
 * Notification id and channel shared by foreground and progress notifications.
 */
@file:JvmName("BatchDownloadManagerKt")

package com.zenveria.okmarcolib.batchdownload

internal const val BATCH_DOWNLOAD_NOTIFICATION_ID = 1024
internal const val BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.zenveria.teehub.batch.download"
