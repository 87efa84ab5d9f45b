/*
 * Shows blogs as rows with a name and a circular avatar in a diff-based adapter, where two entries
 * count as the same item when their names match. Each view holder keeps the blog it shows, fills
 * its views whenever that blog is set, and opens the blog's page when the row is tapped.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.databinding.ItemSimpleUserBinding
import com.zenveria.teehub.tumblr.model.user.Blog

class TumblrBlogListAdapter :
    BaseDiffAdapter<TumblrBlogListAdapter.TumblrBlogViewHolder, Blog>() {
    override fun isItemTheSame(oldItem: Blog, newItem: Blog): Boolean {
        return oldItem?.name == newItem?.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TumblrBlogViewHolder {
        return TumblrBlogViewHolder(
            ItemSimpleUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TumblrBlogViewHolder, position: Int) {
        // getOrNull returns null when the position is outside dataList or dataList is null, rather
        // than throwing.
        holder.blog = dataList?.getOrNull(position)
    }

    class TumblrBlogViewHolder(viewBinding: ItemSimpleUserBinding) :
        BaseViewBindingViewHolder<ItemSimpleUserBinding>(viewBinding), View.OnClickListener {
        init {
            viewBinding.root.setOnClickListener(this)

            viewBinding.tvName.setTextColor2()
        }

        var blog: Blog? = null
            set(value) {
                field = value
                // A null blog leaves the previous name and avatar in place, so a recycled row can
                // still show old content.
                if (value != null) {
                    viewBinding.tvName.text = value.name
                    OkHoGlideUtil.loadImageIntoView(
                        viewBinding.ivAvatar,
                        value.avatar(),
                        AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                        circleCrop = true
                    )
                }
            }

        override fun onClick(v: View?) {
            val blogName = blog?.name
            blogName?.let {
                // The root view's context is cast to Activity, and a tap on a row whose blog has
                // no name does nothing.
                TumblrBlogPageActivity.showBlogPage(viewBinding.root.context as Activity, blogName)
            }
        }
    }
}
