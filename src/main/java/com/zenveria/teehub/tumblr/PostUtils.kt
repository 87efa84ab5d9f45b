/*
 * Helpers that build Tumblr blog avatar URLs and pick a photo size to load, either the second
 * smallest size in low mode or the narrowest size that still fills the view width. Photo posts map
 * their photos to URL and ratio pairs for the image list layout.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ImageListLayoutParams
import com.zenveria.teehub.common.util.ImageRatioUrl
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.getImageListLayoutParams
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.PhotoSize
import kotlin.math.max
import kotlin.math.min

fun String.getBlogAvatarUrl(size: Int = 512) = "https://api.tumblr.com/v2/blog/$this.tumblr.com/avatar/$size"

fun Photo.getThumbnailPhotoSize(
    imageViewWidth: Int = AppUIManager.thumbnailWidthInPx,
    lowMode: Boolean = AppUIManager.lowImageResolution
): PhotoSize? {
    if (lowMode) {
        // second smallest size, clamped to the list bounds
        val index = min(max(0, (alt_sizes?.size ?: 0) - 2), alt_sizes?.size ?: -1)
        return alt_sizes?.getOrNull(index)
    }

    var photoSize = original_size
    alt_sizes?.forEach {
        // E.g. view width 300 with an original of 1280 and sizes 1280, 500 and 250 picks 500. When
        // original_size is null, the screen width is the upper bound.
        if (it.width >= imageViewWidth && it.width < (photoSize?.width ?: ScreenTools.screenWidth)) {
            photoSize = it
        }
    }
    return photoSize
}

/**
 * Uses the screen width as the target width; a post without photos gets default params.
 */
fun PhotoPost.getImageListLayoutParams(lowMode: Boolean = AppUIManager.lowImageResolution): ImageListLayoutParams {
    return photos?.map { photo ->
        ImageRatioUrl(photo.getThumbnailPhotoSize(ScreenTools.screenWidth, lowMode)?.url, photo.w2hRatio)
    }?.let { list ->
        list.getImageListLayoutParams()
    } ?: ImageListLayoutParams()
}

/**
 * Adds the item only when it is not null.
 */
fun <T> MutableList<T>.addNotnull(item: T?) {
    if (item != null) add(item)
}
