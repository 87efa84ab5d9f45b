/*
 * Holds a list's total width, height and per-photo display sizes, defaulting to 1, 1 and empty.
 */
package com.zenveria.okmarcolib.util

import com.zenveria.okmarcolib.component.PhotoDisplaySize

data class ImageListLayoutParams(
    var totalWidth: Int = 1,
    var height: Int = 1,
    var photoDisplaySizeList: List<PhotoDisplaySize> = listOf()
)
