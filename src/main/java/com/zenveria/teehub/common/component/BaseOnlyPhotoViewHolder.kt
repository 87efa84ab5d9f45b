/*
 * Holds one square photo cell and loads its image whenever postPhoto is set. The setter uses the
 * thumbnail URL when it is non-empty, else the full image URL, and loads at low priority. With GIF
 * autoplay on, the image loads as a drawable so animations can play. With autoplay off, it loads
 * as a bitmap and flags the view so BaseThumbnailImageView draws its GIF badge. The init block
 * sizes the cell to the thumbnail width and applies the corner outline and background color from
 * AppUIManager.
 */
package com.zenveria.teehub.common.component

import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyPhotoBinding

class BaseOnlyPhotoViewHolder(viewBinding: OkmarcolibItemOnlyPhotoBinding) :
    BaseViewBindingViewHolder<OkmarcolibItemOnlyPhotoBinding>(viewBinding) {

    var postPhoto: SimpleMedia? = null
        set(value) {
            field = value
            // Setting null only stores it; no load is started and the current image stays.
            if (value == null) return

            if (AppUIManager.autoPlayGif) {
                OkHoGlideUtil.with(viewBinding.imageView)
                    ?.asDrawable()
                    ?.run {
                        this.priority(
                            Priority.LOW
                        )
                    }?.load(
                        if (value.thumbnailUrl.isNullOrEmpty()) value.imageUrl else value.thumbnailUrl
                    )?.into(viewBinding.imageView)
            } else {
                // The GIF flag follows the full image URL's suffix even when the thumbnail is
                // loaded; a null URL counts as not a GIF.
                viewBinding.imageView.isGif = value.imageUrl?.endsWith(".gif") ?: false
                OkHoGlideUtil.with(viewBinding.imageView)
                    ?.asBitmap()
                    ?.run {
                        this.priority(
                            Priority.LOW
                        )
                    }?.load(
                        if (value.thumbnailUrl.isNullOrEmpty()) value.imageUrl else value.thumbnailUrl
                    )?.into(viewBinding.imageView)
            }
        }

    init {
        viewBinding.root.layoutParams?.let {
            ( it as? ViewGroup.MarginLayoutParams)?.apply{
                // Twice the half gap gives a full gap between rows.
                bottomMargin = (AppUIManager.thumbnailHalfGapInPx.times(2))
                width = AppUIManager.thumbnailWidthInPx
                height = AppUIManager.thumbnailWidthInPx
            }
        }

        if (AppUIManager.useRoundCorner) {
            viewBinding.imageView.apply {
                this.clipToOutline = true
                this.outlineProvider = (RoundCornerViewOutlineProvider(5f))
            }
        }
        viewBinding.imageView.setBackgroundColor(AppUIManager.uiProperty.thumbnailFeedBgColor)
    }
}
