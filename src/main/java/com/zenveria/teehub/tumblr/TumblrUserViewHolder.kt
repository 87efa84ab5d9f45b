/*
 * Row holder for a followed user. Setting user fills in the name and a circle-cropped avatar, and
 * tapping the row opens that user's blog page.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.view.View
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.databinding.ItemSimpleUserBinding

class TumblrUserViewHolder(viewBinding: ItemSimpleUserBinding) : BaseViewBindingViewHolder<ItemSimpleUserBinding>(viewBinding), View.OnClickListener {

    init {
        viewBinding.root.setOnClickListener(this)
        viewBinding.tvName.setTextColor2()
    }

    var user: FollowerUser? = null
        set(value) {
            field = value
            // A null user leaves the previous name and avatar on screen, because the views are not
            // touched.
            value ?: return
            viewBinding.tvName.text = value.name
            OkHoGlideUtil.loadImageIntoView(viewBinding.ivAvatar, value.name?.getBlogAvatarUrl(), AppUIManager.uiProperty.avatarPlaceHolderDrawable, circleCrop = true)
        }

    override fun onClick(v: View?) {
        val user = this.user
        if (user != null) {
            val name = user.name
            if (name != null) {
                // Users without a name do nothing on tap; the row's context is cast to Activity to
                // start the blog page.
                TumblrBlogPageActivity.showBlogPage(viewBinding.root.context as Activity, name)
            }
        }
    }
}
