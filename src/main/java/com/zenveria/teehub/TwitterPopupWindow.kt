package com.zenveria.teehub

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.zenveria.okmarcolib.component.BasePopUpWindow
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.teehub.baselib.download.TwitterMediaDownloadUtil
import com.zenveria.teehub.baselib.utils.showDetail
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.user.TwitterUserActivity

/**
 * Action popup for one tweet. The original-post and retweet labels are set once here, and show()
 * refreshes the rest for each tweet.
 */
class TwitterPopupWindow(viewParent: View) : BasePopUpWindow(viewParent) {

    private var tweet: Tweet? = null

    init {
        viewBinding.run {
            tvPopupOriginalBlog.text = ResourceUtil.getString(R.string.app_tweet)
            tvPopupReblog.text = ResourceUtil.getString(R.string.command_retweet)
        }
    }

    fun show(tweet: Tweet?, anchorView: View?) {
        // Dismiss first so a popup already open is closed before being re-shown at the new anchor
        // with the new tweet.
        if (isShowing) {
            dismiss()
        }

        this.tweet = tweet

        // A null tweet or null favorited flag shows the "like" state.
        if (this.tweet?.favorited == true) {
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_full)
            viewBinding.tvPopupLike.setText(R.string.command_unlike)
        } else {
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_empty)
            viewBinding.tvPopupLike.setText(R.string.common_like)
        }

        // A green tint marks a tweet already retweeted. Otherwise the tint goes back to white,
        // because the same view is reused.
        if (this.tweet?.retweeted == true) {
            viewBinding.ivPopupReblog.imageTintList =
                ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorGreen))
            viewBinding.tvPopupReblog.text = ResourceUtil.getString(R.string.common_undo_retweet)
        } else {
            viewBinding.ivPopupReblog.imageTintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.tvPopupReblog.text = ResourceUtil.getString(R.string.command_retweet)
        }

        // When with() returns null, the avatar is not loaded. skipMemoryCache keeps it out of the
        // memory cache.
        OkHoGlideUtil.with(viewBinding.ivPopupBlogAvatar)
            ?.load(this.tweet?.user?.avatarOriginalUrl)
            ?.circleCrop()
            ?.skipMemoryCache(true)
            ?.into(viewBinding.ivPopupBlogAvatar)

        viewBinding.tvPopupBlogName.text = this.tweet?.user?.name
        super.show(anchorView)
    }

    /**
     * Every click ends in dismiss(), even when tweet is null or no row matches.
     */
    override fun onClick(v: View) {
        when {
            v.id == viewBinding.llPopupOriginalBlog.id -> {
                tweet?.let { tweet ->
                    tweet.showDetail(true)
                }
            }

            v == viewBinding.llPopupDownload -> {
                tweet?.let { TwitterMediaDownloadUtil.download(it) }
            }

            v == viewBinding.llPopupLike -> {
                tweet?.let { TwitterRequest.createOrDestroyFavorite(it) }
            }

            v == viewBinding.llPopupReblog -> {
                tweet?.let { TwitterRequest.retweetOrUndoRetweet(it) }
            }

            v == viewBinding.llPopupBlogInfo -> {
                // The user page opens only when the author has an id_str.
                tweet?.user?.id_str?.let {
                    TwitterUserActivity.showUserDetailWithUserId(it)
                }
            }
        }
        dismiss()
    }
}
