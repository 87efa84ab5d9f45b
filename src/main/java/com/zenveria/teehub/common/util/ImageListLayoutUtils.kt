/*
 * Computes and caches the on-screen size of each image in a post's image row from its
 * width-to-height ratio. A lone image takes the content width; with several, each is the screen
 * width times its ratio, capped at 90 percent of the screen. All images are then brought down to
 * the shortest height, and the row is scaled up if its total width falls short of the screen.
 */
package com.zenveria.teehub.common.util

import android.util.LruCache

import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.common.ui.AppUIManager

/**
 * Holds up to 200 entries; lists with the same URLs in the same order share one entry whatever
 * their ratios, and the cached sizes are mutable.
 */
val IMAGE_LIST_LAYOUT_CACHE = LruCache<String, ImageListLayoutParams>(200)

fun List<ImageRatioUrl>.getImageListLayoutParams(): ImageListLayoutParams {
    val urlKey = this.map { it.url }.joinToString()
    val cache = IMAGE_LIST_LAYOUT_CACHE.get(urlKey)
    if (cache != null) {
        return cache
    }

    val photoDisplaySizeList = ArrayList<PhotoDisplaySize>()

    var totalTopHeight = ScreenTools.screenWidth
    if (AppUIManager.useRoundCorner) {
        // Round corners take 15 dp off each side of the content width.
        totalTopHeight -= ScreenTools.dip2px(15f) * 2
    }
    var topHeight = Int.MAX_VALUE

    for (item in this) {

        val realWidth = ScreenTools.screenWidth * item.w2hRatio
        val reqWidth =
            if (this.size == 1)
                totalTopHeight
            else
                realWidth.toInt().coerceAtMost((ScreenTools.screenWidth * 0.9).toInt())

        val reqH = (reqWidth / item.w2hRatio).toInt()
        topHeight = topHeight.coerceAtMost(reqH)
        photoDisplaySizeList.add(PhotoDisplaySize(item.url, width = reqWidth, height = reqH))
    }

    // For example, heights 600 and 400 give a topHeight of 400, so a 300 by 600 image keeps its
    // ratio and becomes 200 by 400.
    for (photoDisplaySize in photoDisplaySizeList) {
        if (photoDisplaySize.height > topHeight) {
            val ratio = photoDisplaySize.width.toDouble() / photoDisplaySize.height
            photoDisplaySize.height = topHeight
            photoDisplaySize.width = (photoDisplaySize.height * ratio).toInt()
        }
    }

    val totalWidth =
        ScreenTools.dip2px(5) + photoDisplaySizeList.sumBy { it.width }
    //Final width less than minimum width
    if (totalWidth < ScreenTools.screenWidth) {
        // For example, with a 1080 px screen and a total width of 900, every size is multiplied by
        // 1.2.
        val ratio = ScreenTools.screenWidth * 1.0 / totalWidth
        for (photoDisplaySize in photoDisplaySizeList) {
            photoDisplaySize.width = (photoDisplaySize.width * ratio).toInt()
            photoDisplaySize.height = (photoDisplaySize.height * ratio).toInt()
        }

        for (photo in photoDisplaySizeList) {
            photo.width
        }
    }

    val imageListLayoutParams = ImageListLayoutParams(
        totalWidth = totalWidth, height = topHeight, photoDisplaySizeList = photoDisplaySizeList
    )
    IMAGE_LIST_LAYOUT_CACHE.put(urlKey, imageListLayoutParams)
    return imageListLayoutParams
}
