/*
 * Intent extra key and the two command values onStartCommand dispatches on.
 */
package com.zenveria.teehub.common.batchdownload

const val EXTRA_BATCH_DOWNLOAD_COMMAND = "batch_download_command"

const val BATCH_DOWNLOAD_COMMAND_START_DOWNLOAD = "start_download"

const val BATCH_DOWNLOAD_COMMAND_CANCEL_DOWNLOAD = "cancel_download"
