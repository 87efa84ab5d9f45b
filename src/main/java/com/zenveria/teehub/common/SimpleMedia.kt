/*
 * Mutable holder of nullable media URLs; only link defaults to null.
 */
package com.zenveria.teehub.common

open class SimpleMedia(
    var link: String? = null, var thumbnailUrl: String?, var imageUrl: String?, var videoUrl: String?
)
