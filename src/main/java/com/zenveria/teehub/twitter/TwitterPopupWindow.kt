/*
 * Context menu shown over a tweet thumbnail that lets the user open the tweet, download its media,
 * like or unlike it, retweet or undo the retweet, or open the author's profile. show() stores the
 * tweet in a field, sets the like and retweet controls, avatar and name from that tweet's state,
 * then displays the window. onClick() reads the same field to decide what to act on and closes the
 * window after every click, so show() must run before any action can reach a tweet.
 */
package com.zenveria.teehub.twitter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.download.TwitterMediaDownloadUtil
import com.zenveria.teehub.baselib.download.mediaDownloadUrl
import com.zenveria.teehub.baselib.utils.showDetail
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.component.ThumbnailPopUpWindow
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ResourceUtil

class TwitterPopupWindow(viewParent: View) : ThumbnailPopUpWindow(viewParent) {

    /**
     * Set by each show() call and read by onClick(); while null, every action branch is skipped.
     */
    private var tweet: Tweet? = null

    init {
        viewBinding.tvPopupOriginalBlog.text = ResourceUtil.getString(R.string.app_tweet)
        // Only the starting label; show() rewrites it on each call from the tweet's retweeted
        // flag.
        viewBinding.tvPopupReblog.text = ResourceUtil.getString(R.string.command_retweet)
    }

    override fun onClick(v: View?) {

        // Each branch checks which row was tapped, and the action runs only if a tweet is set.
        if (v?.id == viewBinding.llPopupOriginalBlog.id) {

            tweet?.let {
                it.showDetail(true)
            }
        } else if (v == viewBinding.llPopupDownload) {

            tweet?.let {
                TwitterMediaDownloadUtil.download(it)
            }
        } else if (v == viewBinding.llPopupLike) {

            tweet?.let {
                TwitterRequest.createOrDestroyFavorite(it)
            }
        } else if (v == viewBinding.llPopupReblog) {

            tweet?.let {
                TwitterRequest.retweetOrUndoRetweet(it)
            }
        } else if (v == viewBinding.llPopupBlogInfo) {
            // show user detail
            tweet?.user?.id_str?.let {

                TwitterUserActivity.showUserDetailWithUserId(it)
            }
        }

        // Runs after every click, even when no branch matched or the tweet was null.
        dismiss()
    }

    fun show(tweet: Tweet?, anchorView: View?) {
        // A window that is already open is closed first, so it opens again at the new anchor with
        // the new tweet's content.
        if (isShowing) {
            dismiss()
        }

        this.tweet = tweet

        // A null tweet passes null here through the safe call.
        viewBinding.ivPopupGooglePhoto.url = tweet?.mediaDownloadUrl()

        // like button
        if (tweet?.favorited == true) {
            // Reached only when favorited is exactly true; a null tweet or null flag takes the
            // else branch and shows the empty heart with the like label.
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_full)
            viewBinding.tvPopupLike.setText(R.string.command_unlike)
        } else {
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_empty)
            viewBinding.tvPopupLike.setText(R.string.common_like)
        }

        // reblog button
        if (tweet?.retweeted == true) {
            // Green tint plus the undo label marks a retweeted tweet, so the same row then undoes
            // the retweet; otherwise the icon is white and the row retweets.
            viewBinding.ivPopupReblog.imageTintList =
                ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorGreen))
            viewBinding.tvPopupReblog.text = ResourceUtil.getString(R.string.common_undo_retweet)
        } else {
            viewBinding.ivPopupReblog.imageTintList =
                ColorStateList.valueOf(Color.WHITE)
            viewBinding.tvPopupReblog.text = ResourceUtil.getString(R.string.command_retweet)
        }

        // blog info
        OkHoGlideUtil.with(viewBinding.ivPopupBlogAvatar)
            ?.load(if (tweet != null && tweet.user != null) tweet.user?.avatarOriginalUrl else null)
            ?.circleCrop()
            ?.skipMemoryCache(true)
            ?.into(viewBinding.ivPopupBlogAvatar)

        // The avatar above loads the user's original-size image, circle-cropped and not kept in
        // the memory cache; with no user, null is loaded.
        viewBinding.tvPopupBlogName.text = tweet?.user?.name

        super.show(anchorView)
    }
}
