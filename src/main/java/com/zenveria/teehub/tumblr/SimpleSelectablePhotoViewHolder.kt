/*
 * Renders one cell of a selectable media grid, with a type label and a selection number badge.
 * Setting mediaUrl resets every overlay, including the badge, so selectedIndex must be set after
 * mediaUrl. When the URL is unchanged the setter returns early and leaves the image and badge as
 * they are.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlide
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.ItemSelecteablePhotoBinding

class SimpleSelectablePhotoViewHolder(container: ViewGroup) :
    BaseViewBindingViewHolder<ItemSelecteablePhotoBinding>(
        ItemSelecteablePhotoBinding.inflate(LayoutInflater.from(container.context), container, false)
    ) {

    var mediaUrl: String? = null
        set(value) {
            // Skipping an identical URL avoids reloading the image when a cell is rebound to the
            // same entry.
            if (value == field) return
            field = value
            viewBinding.iconVideo.visibility = View.GONE
            viewBinding.tvGif.visibility = View.GONE
            viewBinding.tvSelectedIndex.visibility = View.GONE
            when {
                // The type is read only from the suffix: a URL ending in .mp4 shows the video
                // icon, one ending in .gif shows the GIF label, and anything else shows neither.
                value?.endsWith(".mp4") == true -> viewBinding.iconVideo.visibility = View.VISIBLE
                value?.endsWith(".gif") == true -> viewBinding.tvGif.visibility = View.VISIBLE
            }

            OkHoGlide.with(viewBinding.imageView)
                .asBitmap()
                .load(value)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(viewBinding.imageView)
                .clearOnDetach()
        }

    /**
     * -1 means unselected and the badge is shown 1-based (index 0 shows "1"). A negative value
     * hides the badge.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            if (value >= 0) {
                viewBinding.tvSelectedIndex.text = (selectedIndex + 1).toString()
                viewBinding.tvSelectedIndex.visibility = View.VISIBLE
            } else {
                viewBinding.tvSelectedIndex.visibility = View.GONE
            }
        }

    init {
        // Padding each side by half the gap means two neighbouring cells together leave one full
        // gap between their images.
        viewBinding.root.setPadding(
            AppUIManager.thumbnailHalfGapInPx,
            AppUIManager.thumbnailHalfGapInPx,
            AppUIManager.thumbnailHalfGapInPx,
            AppUIManager.thumbnailHalfGapInPx
        )
        viewBinding.imageView.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
    }
}
