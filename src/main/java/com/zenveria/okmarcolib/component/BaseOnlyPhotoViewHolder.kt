/*
 * Binds one photo thumbnail in a list. On creation it sizes the item as a square of the configured
 * thumbnail width, optionally rounds the image corners and sets a background color. Assigning
 * postPhoto then starts a low-priority Glide load into the image view, preferring the thumbnail
 * URL and falling back to the full image URL when it is null or empty.
 */
package com.zenveria.okmarcolib.component

import android.view.ViewGroup

import com.bumptech.glide.Priority
import com.zenveria.okmarcolib.SimpleMedia
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyPhotoBinding
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.ui.AppUIManager

class BaseOnlyPhotoViewHolder(viewBinding: OkmarcolibItemOnlyPhotoBinding)
    : BaseViewBindingViewHolder<OkmarcolibItemOnlyPhotoBinding>(viewBinding) {

    init {
        viewBinding.root.run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Twice the half gap gives one full gap below each square item.
                it.bottomMargin = AppUIManager.thumbnailHalfGapInPx * 2
                it.width = AppUIManager.thumbnailWidthInPx
                it.height = AppUIManager.thumbnailWidthInPx
            }
        }
        if (AppUIManager.useRoundCorner) {
            viewBinding.imageView.apply {
                clipToOutline = true
                outlineProvider = RoundCornerViewOutlineProvider(5f)
            }
        }

        viewBinding.imageView.setBackgroundColor(AppUIManager.uiProperty.thumbnailFeedBgColor)
    }

    var postPhoto: SimpleMedia? = null
        set(value) {
            field = value
            // A null value only stores null, and the image view keeps whatever it last showed.
            value?.let { post ->
                if (AppUIManager.autoPlayGif) {
                    OkHoGlideUtil.with(viewBinding.imageView)?.asDrawable()
                            ?.priority(Priority.LOW)
                            ?.load(if (post.thumbnailUrl.isNullOrEmpty()) post.imageUrl else post.thumbnailUrl)
                            ?.into(viewBinding.imageView)
                } else {
                    // Loading as a bitmap shows a GIF's first frame only, so the GIF flag is set
                    // here; the check reads the full image URL even when the thumbnail is the one
                    // loaded.
                    viewBinding.imageView.isGif = post.imageUrl?.endsWith(".gif") ?: false
                    OkHoGlideUtil.with(viewBinding.imageView)?.asBitmap()
                            ?.priority(Priority.LOW)
                            ?.load(if (post.thumbnailUrl.isNullOrEmpty()) post.imageUrl else post.thumbnailUrl)
                            ?.into(viewBinding.imageView)
                }
            }
        }
}
