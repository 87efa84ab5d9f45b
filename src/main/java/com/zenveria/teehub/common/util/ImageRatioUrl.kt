/*
 * Pairs an image URL with its width-to-height ratio for layout sizing.
 */
package com.zenveria.teehub.common.util

data class ImageRatioUrl(
    var url: String?,
    var w2hRatio: Double,
)
