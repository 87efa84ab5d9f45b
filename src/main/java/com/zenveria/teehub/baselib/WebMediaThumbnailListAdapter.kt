/*
 * Binds media items into selectable photo cells for a diffing adapter, giving each cell exactly
 * one URL to display.
 */
package com.zenveria.teehub.baselib

import android.view.ViewGroup

import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.tumblr.SimpleSelectablePhotoViewHolder

open class WebMediaThumbnailListAdapter : BaseDiffAdapter<SimpleSelectablePhotoViewHolder, SimpleMedia>() {

    override fun isItemTheSame(oldItem: SimpleMedia, newItem: SimpleMedia): Boolean {
        // Items count as the same only when they are equal under ==, so any difference makes them
        // distinct items.
        return oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SimpleSelectablePhotoViewHolder {
        return SimpleSelectablePhotoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SimpleSelectablePhotoViewHolder, position: Int) {
        dataList?.let {
            // A null list or a position past the end leaves the holder unbound. A non-empty
            // videoUrl wins over imageUrl; for example, a videoUrl of "" with an image URL shows
            // the image.
            it.getOrNull(position)?.let { item ->
                if (item.videoUrl.isNullOrEmpty()) {
                    holder.mediaUrl = item.imageUrl
                } else {
                    holder.mediaUrl = item.videoUrl
                }
            }
        }
    }
}
