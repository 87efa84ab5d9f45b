/*
 * Binds a list of `User` items to grid cells that show the name and a circle-cropped avatar.
 * Tapping a cell opens `TwitterUserActivity` for that user. Diffing treats two items as the same
 * when their ids match.
 */
package com.zenveria.teehub.business.user

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.ItemSimpleUserBinding

class TwitterUserListAdapter :
    BaseDiffAdapter<TwitterUserListAdapter.TwitterUserViewHolder, User>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TwitterUserViewHolder {
        val binding =
            ItemSimpleUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TwitterUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TwitterUserViewHolder, position: Int) {
        // `getOrNull` skips a position past the end of the list, or a null list, leaving the
        // cell's previous content in place.
        dataList?.getOrNull(position)?.let {
            holder.setUser(it)
        }
    }

    override fun isItemTheSame(oldItem: User, newItem: User): Boolean {
        // Only the id decides identity, so the same user with a changed name counts as the same
        // item.
        return oldItem?.id == newItem?.id
    }

    class TwitterUserViewHolder(viewBinding: ItemSimpleUserBinding) :
        BaseViewBindingViewHolder<ItemSimpleUserBinding>(viewBinding) {

        /**
         * The bound user is kept so that the click listener, attached once in `init`, opens
         * whichever user is currently shown.
         */
        private var user: User? = null

        init {
            viewBinding.root.setOnClickListener {
                // This requires the item's context to be an Activity, because the cast is
                // unchecked.
                user?.let { TwitterUserActivity.showUserDetail(viewBinding.root.context as Activity , it) }
            }
            viewBinding.tvName.setTextColor(AppUIManager.uiProperty.textColor2)
        }

        fun setUser(user: User) {
            this.user = user
            viewBinding.tvName.text = user.name
            // The placeholder is shown until the avatar URL loads, and the circle crop applies to
            // the loaded image.
            OkHoGlideUtil.with(viewBinding.ivAvatar)
                ?.load(user.avatarOriginalUrl)
                ?.placeholder(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                ?.circleCrop()
                ?.into(viewBinding.ivAvatar)
        }
    }
}
