/*
 * Binds one selected entry into a tile: setting photoUrl picks the image to load and whether the
 * play icon shows. A video entry gets the secondary background and shows its thumbnail part. If
 * that part is empty it falls back to the last part, so a video with no thumbnail loads from its
 * video URL.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.ItemSelectedPhotoBinding

class SelectedPhotoViewHolder(container: ViewGroup) :
    BaseViewBindingViewHolder<ItemSelectedPhotoBinding>(
        ItemSelectedPhotoBinding.inflate(LayoutInflater.from(container.context), container, false)
    ) {
    var photoUrl: String? = null
        set(value) {
            field = value
            var imageUrl = value

            // Video entries hold the thumbnail URL and the video URL joined by a boundary marker
            if (value?.contains("[&^^BOUNDARY^^&]") == true) {
                viewBinding.root.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                viewBinding.ivVideoPlay.visibility = View.VISIBLE
                imageUrl = value.split("[&^^BOUNDARY^^&]").firstOrNull()

                if (imageUrl.isNullOrEmpty()) {
                    imageUrl = value.split("[&^^BOUNDARY^^&]").lastOrNull()
                }
            } else {
                viewBinding.ivVideoPlay.visibility = View.GONE
            }

            // The request targets screen width by 150 dp and fits the image inside that box
            // without cropping.
            OkHoGlideUtil.with(viewBinding.imageView)?.load(imageUrl)
                ?.override(ScreenTools.screenWidth, ScreenTools.dip2px(150))?.centerInside()
                ?.into(viewBinding.imageView)
        }
}
