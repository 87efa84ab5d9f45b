/*
 * Gson fills the size fields from JSON, while the constructors fill the transient source or file.
 * type and w2hRatio are worked out again on each read.
 */
package com.zenveria.teehub.tumblr.model.post

import java.io.File

/**
 * A photo of a post. Parsed photos carry their sizes; a photo made for a new post carries either a
 * source URL or a local file, and [type] says which.
 */
class Photo {
    enum class PhotoType { SOURCE, FILE }

    var original_size: PhotoSize? = null
    var alt_sizes: List<PhotoSize>? = null

    // Transient: not part of the API's JSON, so Gson neither reads nor writes them.
    @Transient
    var source: String? = null
        /**
         * Only the constructors set it.
         */
        private set
    @Transient
    var file: File? = null
        private set

    /**
     * Gson builds parsed photos without calling these constructors, so both transient fields stay
     * null.
     */
    constructor(source: String) {
        this.source = source
    }

    constructor(file: File) {
        this.file = file
    }

    /**
     * A photo made from a file is FILE; any other, including one parsed by Gson, is SOURCE.
     */
    val type: PhotoType
        get() = if (file != null) PhotoType.FILE else PhotoType.SOURCE

    /**
     * Width over height of the original size. A missing or zero size gives 1.0 (square), so the
     * layouts that divide by it never divide by zero.
     */
    val w2hRatio: Double
        get() {
            val size = original_size ?: return 1.0
            if (size.width <= 0 || size.height <= 0) return 1.0
            // A 1280 by 720 original gives about 1.78; 720 by 1280 gives 0.5625.
            return size.width.toDouble() / size.height
        }
}
