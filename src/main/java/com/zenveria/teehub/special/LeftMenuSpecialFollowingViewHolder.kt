/*
 * Binds one special-following entry to a circular avatar image. Setting specialFollowing loads the
 * avatar through the Glide helper with circle crop. The oval background is tinted with the theme's
 * feed item color, and tapping the avatar opens SpecialFollowingListActivity.
 */
package com.zenveria.teehub.special

import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.ItemLeftMenuSpecialFollowingBinding

class LeftMenuSpecialFollowingViewHolder(
    viewBinding: ItemLeftMenuSpecialFollowingBinding
) : BaseViewBindingViewHolder<ItemLeftMenuSpecialFollowingBinding>(viewBinding) {

    var specialFollowing: SpecialFollowing? = null
        set(value) {
            field = value
            // Only a non-null value starts an image load; assigning null leaves the image view
            // unchanged.
            if (value != null) {
                OkHoGlideUtil.loadImageIntoView(viewBinding.imageView, value.userAvatar, circleCrop = true)
            }
        }

    init {
        // The tap passes no item data, so every avatar opens the same full list, just like tapping
        // the row in the layout.
        viewBinding.imageView.setOnClickListener {
            (it.context as? BaseActivity)?.let { activity ->
                activity.startActivity(Intent(activity, SpecialFollowingListActivity::class.java))
            }
        }

        // Gives the circle-cropped avatar an oval backdrop in the feed item color, visible around
        // or behind a transparent or still-loading image.
        viewBinding.imageView.background = ShapeDrawable(OvalShape()).apply {
            paint.color = AppUIManager.uiProperty.feedItemBgNormalColor
        }
    }
}
