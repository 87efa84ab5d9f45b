/*
 * Picks a MIME type from a string's ending, defaulting to JPEG.
 */
@file:JvmName("GooglePhotoUploadViewKt")

package com.zenveria.teehub.google.photo

fun String.urlMediaType() = when {
    this.endsWith("mp4") -> "video/mp4"
    this.endsWith("gif") -> "image/gif"
    else -> "image/jpg"
}
