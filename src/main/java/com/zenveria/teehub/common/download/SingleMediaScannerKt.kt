/*
 * Same extension-to-MIME mapping as SingleMediaScanner, as String extensions; matching is
 * case-sensitive.
 */
package com.zenveria.teehub.common.download

fun String.mimeTypeFromPath(): String {
    if (this.endsWith(".mp4")) {
        return "video/mp4"
    } else if (this.endsWith(".gif")) {
        return "image/gif"
    } else {
        return "image/jpeg"
    }
}

fun String.fileIsVideoMP4(): Boolean {
    return "video/mp4" == this.mimeTypeFromPath()
}
