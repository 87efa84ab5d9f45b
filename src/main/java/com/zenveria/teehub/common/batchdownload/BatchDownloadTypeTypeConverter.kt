/*
 * Lists the batch download kinds with the integer each is stored as, plus a Room converter in both
 * directions. The numbers are the same constants that TwitterMediaDownloadUtil.batchDownload
 * switches on, so a stored number decides which media a batch fetches.
 */
package com.zenveria.teehub.common.batchdownload

import androidx.room.TypeConverter

/**
 * The batch download types of BatchDownload's BATCH_DOWNLOAD_TYPE_* constants.
 */
enum class BatchDownloadType(val value: Int) {
    TWITTER_TIMELINE(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE),
    TWITTER_TIMELINE_ALL_IMAGE(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_IMAGE),
    TWITTER_TIMELINE_ALL_VIDEO(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_VIDEO),
    TWITTER_TIMELINE_ORIGINAL(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL),
    TWITTER_TIMELINE_ORIGINAL_IMAGE(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_IMAGE),
    TWITTER_TIMELINE_ORIGINAL_VIDEO(BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_VIDEO),
    TUMBLR_TIMELINE(BatchDownload.BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE)
}

/**
 * Stores a BatchDownloadType as its Int value; an unknown value reads back as null.
 */
class BatchDownloadTypeTypeConverter {
    @TypeConverter
    fun fromBatchDownloadType(type: BatchDownloadType?): Int? = type?.value

    @TypeConverter
    fun toBatchDownloadType(value: Int?): BatchDownloadType? = BatchDownloadType.values().firstOrNull { it.value == value }
}
