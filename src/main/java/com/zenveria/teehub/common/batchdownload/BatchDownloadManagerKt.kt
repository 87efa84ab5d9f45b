/*
 * Notification channel and notification IDs shared by the service's foreground notification and
 * the manager's progress updates.
 */
package com.zenveria.teehub.common.batchdownload

const val BATCH_DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.zenveria.teehub.batch.download"
const val BATCH_DOWNLOAD_NOTIFICATION_ID = 1024
