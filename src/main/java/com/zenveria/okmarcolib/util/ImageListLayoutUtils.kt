/*
 * Works out a row layout for a list of images and caches it. Each image first gets a width from
 * the screen width and its width-to-height ratio, and a height from that width. A second pass
 * shrinks every taller image to the smallest height while keeping its ratio. The result is stored
 * in a shared LRU cache keyed by the joined URLs. A later call with the same URLs returns the same
 * cached object, whatever the ratios or screen state are at that time.
 */
package com.zenveria.okmarcolib.util

import android.util.LruCache

import com.zenveria.okmarcolib.component.PhotoDisplaySize
import com.zenveria.okmarcolib.ui.AppUIManager

import kotlin.math.min

/**
 * Shared across all callers and holds at most 200 layouts. When it is full, the least recently
 * used entry is evicted.
 */
val IMAGE_LIST_LAYOUT_CACHE = LruCache<String, ImageListLayoutParams>(200)

fun List<ImageRatioUrl>.getImageListLayoutParams(): ImageListLayoutParams {
    // The key is the URLs joined with ", ", so a null URL appears as the text "null". Ratios are
    // not part of the key.
    val url = this.map { it.url }.joinToString()

    val oldValue = IMAGE_LIST_LAYOUT_CACHE[url]
    if (oldValue != null) {
        return oldValue
    }

    val viewWidth = ScreenTools.getScreenWidth()
    var contentWidth = viewWidth

    if (AppUIManager.useRoundCorner) {
        // Takes 15dp off each side.
        contentWidth -= ScreenTools.dip2px(15F) * 2
    }

    var maxItemHeight = Int.MAX_VALUE
    var maxWidth = 0


    val trueMaxWith = contentWidth

    val imageListLayoutParams = this.map {
        var maxImageWidth: Int
        // A single image fills the content width. With several images, each gets the smaller of
        // 90% of the screen width and the screen width times its ratio. For example, at 1080px a
        // ratio of 0.5 gives min(540, 972) = 540, and a ratio of 2 gives min(2160, 972) = 972.
        if (this.count() == 1) {
            maxImageWidth = trueMaxWith
        } else {
            maxImageWidth = ((viewWidth.toDouble() * 0.9).toInt())
            maxImageWidth = min((viewWidth.toDouble() * it.w2hRatio).toInt(), maxImageWidth)
        }

        val height = (maxImageWidth.toDouble() / (it.w2hRatio)).toInt()
        maxItemHeight = min(height, maxItemHeight)

        val frameWidth = maxImageWidth
        // This sums the widths before the shrink pass, so the total is not reduced when images are
        // scaled down. An empty list gives width 0 and height Int.MAX_VALUE.
        maxWidth += frameWidth

        PhotoDisplaySize(it.url, frameWidth, height)
    }

    // Scale down taller images so every image shares the smallest height
    imageListLayoutParams.forEach {
        if (it.height > maxItemHeight) {
            // Keeps the image's shape. For example, 540x1080 with a smallest height of 486 has
            // ratio 0.5, so its width becomes 243.
            val ratio = it.width.toDouble() / (it.height)
            it.height = maxItemHeight
            it.width = ((it.height.toDouble()) * ratio).toInt()
        }
    }

    val totalWidth = maxWidth

    val newValue = ImageListLayoutParams(totalWidth, maxItemHeight, imageListLayoutParams)

    IMAGE_LIST_LAYOUT_CACHE.put(url, newValue)

    return newValue
}
