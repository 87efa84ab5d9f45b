/*
 * Maps DownloadRecordType to and from its text value so Room can store it in a text column.
 */
package com.zenveria.teehub.common.download

import androidx.room.TypeConverter

/**
 * The media types FileDownloadUtil gives a download record ("image", "video").
 */
enum class DownloadRecordType(val value: String) {
    IMAGE("image"),
    VIDEO("video")
}

/**
 * Stores a DownloadRecordType as its text value; any other text reads back as null.
 */
class DownloadRecordTypeTypeConverters {
    @TypeConverter
    fun fromDownloadRecordType(type: DownloadRecordType?): String? = type?.value

    /**
     * Exact, case-sensitive match on value, so "Image" and null both give null.
     */
    @TypeConverter
    fun toDownloadRecordType(value: String?): DownloadRecordType? = DownloadRecordType.values().firstOrNull { it.value == value }
}
