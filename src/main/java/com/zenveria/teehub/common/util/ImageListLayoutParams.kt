package com.zenveria.teehub.common.util

import com.zenveria.teehub.common.component.PhotoDisplaySize

/**
 * Cached instances are shared, so changing these vars changes every later cache hit for the same
 * URLs.
 */
data class ImageListLayoutParams(

    /**
     * Width of the post images content
     */
    var totalWidth: Int = 1,

    /**
     * Height of the post images content
     */
    var height: Int = 1,

    /**
     * Actual width and height pair for each post image
     */
    var photoDisplaySizeList: List<PhotoDisplaySize> = emptyList()
)
