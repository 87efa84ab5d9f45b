/*
 * Holds an image URL together with the pixel width and height to show it at.
 */
package com.zenveria.teehub.common.component

data class PhotoDisplaySize(
    var imageUrl: String?,
    var width: Int,
    var height: Int,
)
