/*
 * Shows one entry of the strip. Assigning specialFollowing fills the count, name and avatar at
 * once. The click listener set in init opens the page of whichever entry is assigned at click
 * time.
 */
package com.zenveria.teehub.special

import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.allPaddingDip
import com.zenveria.teehub.databinding.ItemSpecialFollowingUpdateBinding

class SpecialFollowingUpdateViewHolder(viewBinding: ItemSpecialFollowingUpdateBinding): BaseViewBindingViewHolder<ItemSpecialFollowingUpdateBinding>(viewBinding) {
    var specialFollowing: SpecialFollowing? = null
        set(value) {
            field = value
            viewBinding.tvNewPostCount.text = "${value?.newUpdateCount}"
            // Falls back to userId when no userName is set.
            viewBinding.tvName.text = value?.userName ?: value?.userId
            OkHoGlideUtil.loadImageIntoView(viewBinding.ivAvatar, value?.userAvatar, circleCrop = true)
            // "twitter_group" entries get a stroke ring with 5dp padding, and others an oval with
            // 2dp, so the background shows around the circle-cropped avatar. Both branches set
            // these because a holder is reused for different entries.
            if (value?.type == "twitter_group") {
                viewBinding.ivAvatar.setBackgroundResource(R.drawable.bg_circle_stroke_yellow)
                viewBinding.ivAvatar.allPaddingDip(5F)
            } else {
                viewBinding.ivAvatar.setBackgroundResource(R.drawable.bg_oval_yellow)
                viewBinding.ivAvatar.allPaddingDip(2F)
            }
        }

    init {
        // The field is read at click time, so the action follows rebinding, and a null entry does
        // nothing.
        viewBinding.root.setOnClickListener {
            specialFollowing?.showUserPage(it.context, showNewPostIndicator = true)
        }
        // Name styling depends only on the app theme, so it is set once per holder.
        viewBinding.tvName.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
        viewBinding.tvName.setTextColor(AppUIManager.uiProperty.textColor1)
    }

}
