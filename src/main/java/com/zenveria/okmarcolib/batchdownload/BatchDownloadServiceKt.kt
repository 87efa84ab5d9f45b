/*
 * Intent extra key and the two command values that onStartCommand dispatches on.
 */
@file:JvmName("BatchDownloadServiceKt")

package com.zenveria.okmarcolib.batchdownload

internal const val EXTRA_BATCH_DOWNLOAD_COMMAND = "batch_download_command"
internal const val BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD = "start_download"
internal const val BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD = "cancel_download"
