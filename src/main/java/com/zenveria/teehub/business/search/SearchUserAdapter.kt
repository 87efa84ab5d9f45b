/*
 * Diff-based list adapter that shows user search results, one ItemSearchUserBinding row per User.
 * Each holder's user setter fills in the name, description, verified badge, avatar and follow
 * button. Tapping the row opens the user's detail screen. The follow button sends a follow or
 * unfollow request and flips isFollowing locally at once, without waiting for the request's
 * result. Rows are matched across list updates by user id.
 */
package com.zenveria.teehub.business.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.databinding.ItemSearchUserBinding

class SearchUserAdapter : BaseDiffAdapter<SearchUserAdapter.SearchUserViewHolder, User>() {

    class SearchUserViewHolder(viewBinding: ItemSearchUserBinding) : BaseViewBindingViewHolder<ItemSearchUserBinding>(viewBinding) {

        init {
            // Requires the row to be inflated with an Activity context, since the cast throws
            // otherwise.
            viewBinding.root.setOnClickListener {
                this.user?.let { userIt ->
                    TwitterUserActivity.showUserDetail(viewBinding.root.context as Activity, userIt)
                }
            }
            viewBinding.btnFollow.setOnClickListener {
                if (user?.isFollowing != true) {
                    TwitterRequest.follow(user?.id_str)
                }
                else {
                    TwitterRequest.unfollow(user?.id_str)
                }
                // A null isFollowing counts as not following, so it becomes true, and the button
                // is restyled right away from the new value.
                user?.isFollowing = !(user?.isFollowing ?: false)
                setupFollowingState()
            }
            // Colors and background are set once per holder because they do not depend on which
            // user is bound.
            viewBinding.tvName.setTextColor2()
            viewBinding.tvDescription.setTextColor3()
            viewBinding.root.background = AppUIManager.uiProperty.feedItemBgDrawable
        }

        var user: User? = null
            set(value) {
                field = value
                // Only non-null values rebind, so setting null leaves the row showing the previous
                // user's data.
                value?.let {
                    viewBinding.tvName.text = it.name
                    when {
                        // The description view is set to GONE when it is null or empty, so it
                        // takes no space in the row.
                        it.description.isNullOrEmpty() -> {
                            viewBinding.tvDescription.visibility = View.GONE
                        }
                        else -> {
                            viewBinding.tvDescription.visibility = View.VISIBLE
                            viewBinding.tvDescription.text = it.description
                        }
                    }
                    viewBinding.ivVerified.visibility = when (it.isVerified) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    setupFollowingState()
                    OkHoGlideUtil.loadImageIntoView(viewBinding.ivAvatar, it.avatarOriginalUrl, AppUIManager.uiProperty.avatarPlaceHolderDrawable, circleCrop = true)
                }
            }

        /**
         * The following state shows a muted, disabled button, and the other state shows an enabled
         * yellow Follow button. Both branches set all four properties, so a recycled holder never
         * keeps the previous user's styling.
         */
        private fun setupFollowingState() {
            if (user?.isFollowing == true) {
                viewBinding.btnFollow.setTextColor(ContextCompat.getColor(BaseApplication.shareApplicationContext, R.color.colorSubTextLight))
                viewBinding.btnFollow.text = BaseApplication.shareApplicationContext.getString(R.string.common_following)
                viewBinding.btnFollow.setBackgroundResource(R.drawable.okmarcolib_bg_circle_corner_transparent_white)
                viewBinding.btnFollow.isEnabled = false
            } else {
                viewBinding.btnFollow.setTextColor(ContextCompat.getColor(BaseApplication.shareApplicationContext, R.color.colorTextLight))
                viewBinding.btnFollow.text = BaseApplication.shareApplicationContext.getString(R.string.command_follow)
                viewBinding.btnFollow.setBackgroundResource(R.drawable.bg_circle_corner_yellow)
                viewBinding.btnFollow.isEnabled = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchUserViewHolder {
        val binding = ItemSearchUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchUserViewHolder, position: Int) {
        // getOrNull returns null past the end of dataList, and the setter ignores that value.
        holder.user = dataList?.getOrNull(position)
    }

    /**
     * Two users count as the same row when their id fields are equal, even if other fields differ.
     */
    override fun isItemTheSame(oldItem: User, newItem: User) = oldItem?.id == newItem?.id
}
