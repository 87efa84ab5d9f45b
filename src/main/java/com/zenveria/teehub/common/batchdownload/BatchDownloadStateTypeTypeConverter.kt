/*
 * Pairs each batch download state with the integer Room stores for it, and converts between the
 * two in both directions.
 */
package com.zenveria.teehub.common.batchdownload

import androidx.room.TypeConverter

/**
 * The batch download states of BatchDownload's BATCH_DOWNLOAD_STATE_* constants.
 */
enum class BatchDownloadStateType(val value: Int) {
    NORMAL(BatchDownload.BATCH_DOWNLOAD_STATE_NORMAL),
    WAIT(BatchDownload.BATCH_DOWNLOAD_STATE_WAIT),
    LOADING(BatchDownload.BATCH_DOWNLOAD_STATE_LOADING),
    COMPLETE(BatchDownload.BATCH_DOWNLOAD_STATE_COMPLETE),
    FAIL(BatchDownload.BATCH_DOWNLOAD_STATE_FAIL),
    CANCEL(BatchDownload.BATCH_DOWNLOAD_STATE_CANCEL)
}

/**
 * Stores a BatchDownloadStateType as its Int value; an unknown value reads back as null.
 */
class BatchDownloadStateTypeTypeConverter {
    @TypeConverter
    fun fromBatchDownloadStateType(state: BatchDownloadStateType?): Int? = state?.value

    @TypeConverter
    fun toBatchDownloadStateType(value: Int?): BatchDownloadStateType? =
        BatchDownloadStateType.values().firstOrNull { it.value == value }
}
