package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.component.PhotoDisplaySize

/**
 * Tumblr Photo Post Layout Params
 */
data class ImageListLayoutModel(
        var totalWidth: Int,
        var height: Int,
        var photoDisplaySizeList: List<PhotoDisplaySize>
)
