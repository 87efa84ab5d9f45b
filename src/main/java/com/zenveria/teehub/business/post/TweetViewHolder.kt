/*
 * Binds one tweet into the full screen post layout and turns taps on it into like, retweet, reply,
 * thread, profile and download actions. Assigning tweet is the entry point: it resets the row,
 * then sets up the media, main post and quoted post in that order. The main post setup in turn
 * refreshes the like, retweet and reply counters. Clicks and long clicks send a request, change
 * the main tweet's flags and counts locally, then re-run setUpLikeLayout or setUpRetweetLayout to
 * show the change. Listeners are attached once, from the constructor through initPostLayout.
 */
package com.zenveria.teehub.business.post

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.download.TwitterMediaDownloadUtil
import com.zenveria.teehub.baselib.utils.showThread
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.IntroduceManager
import com.zenveria.teehub.common.LongClickLikeIntroduceLayout
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding
import com.zenveria.teehub.twitter.TweetReplyListFragment

/**
 * 推文的 ViewHolder
 */
abstract class TweetViewHolder(viewBinding: ItemTwitterPostFullScreenBinding)
    : BaseViewBindingViewHolder<ItemTwitterPostFullScreenBinding>(viewBinding), View.OnClickListener {

    var tweet: Tweet? = null
        set(tweet) {
            // Every setup method below reads this property, so the field must be stored before any
            // of them runs.
            field = tweet
            viewBinding.flMediaContainer.setBackgroundColor(Color.TRANSPARENT)

            // 转发
            tweet?.retweeted_status?.apply {
                // Only a retweet gets the label, and it names the outer tweet's user, that is, the
                // retweeting account.
                viewBinding.tvRetweetName.visibility = View.VISIBLE
                viewBinding.tvRetweetName.setText("@${tweet?.user?.name} · ${ResourceUtil.getString(R.string.command_retweet)}")
            } ?: run {
                viewBinding.tvRetweetName.visibility = View.GONE
            }

            // Cleared on every bind so a reused holder keeps no URL from its previous tweet.
            viewBinding.btnGooglePhoto.url = null
            setUpMediaLayout(tweet?.mainTweet)
            setUpMainPost()
            setUpOriginPostLayout(tweet?.quotedPost)
        }
        get() = field

    /**
     * 卡片点击事件: 查看对话、评论、用户主页、点赞、转发、下载图片
     */
    override fun onClick(view: View?) {
        // All actions work on mainTweet; without one, a click does nothing, not even the press
        // animation.
        val tweet = this.tweet?.mainTweet ?: return

        if (view == viewBinding.tvReplyValue) {
            tweet.showThread()
            return
        }

        //  显示评论
        if (view == viewBinding.btnReply) {
            TweetReplyListFragment.showTweetReplyList(tweet, false)
            return
        }

        // 显示用户的主页
        if (view == viewBinding.tvRetweetName) {
            (itemView.context as? BaseActivity)?.let { context ->
                this.tweet?.user?.let { TwitterUserActivity.showUserDetail(context, it) }
            }
        }

        // 点赞
        if (view?.id == viewBinding.btnLike.id) {
            // The request goes out on every tap, but the local flag and count change only when the
            // tweet was not liked yet. For example, a count of 9 becomes 10, and the button turns
            // pink and plays the like animation.
            TwitterRequest.createOrDestroyFavorite(tweet)
            if (!tweet.favorited) {
                tweet.favorited = true
                tweet.favorite_count = tweet.favorite_count + 1
                setUpLikeLayout()
                BaseViewUtils.likeAnimation(viewBinding.btnLike)
            }
        }

        // 转推
        if (view?.id == viewBinding.btnRetweet.id) {
            // 如果可以显示添加评论的 Banner, 则就显示
            if (IntroduceManager.showLongPressToRetweetWithCommentIfNecessary(view)) {
                // When the banner is shown, the tap is used up: no request, no count change and no
                // press animation.
                return
            }

            // Same pattern as likes: the request always goes out, but the local flag and count
            // only move from not retweeted, for example from 4 to 5.
            TwitterRequest.retweetOrUndoRetweet(tweet)
            if (!tweet.retweeted) {
                tweet.retweeted = true
                tweet.retweet_count = tweet.retweet_count + 1
            }
            // Runs on every tap that gets this far, including taps on an already retweeted tweet.
            setUpRetweetLayout()

            // 已经点赞时, 显示长按点赞按钮的提示
            if (this.tweet?.mainTweet?.favorited == true) {
                LongClickLikeIntroduceLayout.showLongClickIntroduce(viewBinding.btnLike)
            }
        }

        if (view?.id == viewBinding.btnDownload.id) {
            TwitterMediaDownloadUtil.download(tweet)
        }

        // Reached by every click that did not return early: like, retweet, download, the retweet
        // label, and also llUser and ivAvatar, which have no branch of their own and only get this
        // animation.
        view?.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.anim_button_scale))
    }

    /**
     * 初始化推文的布局
     */
    open fun initPostLayout() {
        // LinkMovementMethod makes links inside the spannable content tappable.
        viewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.btnDownload.setOnClickListener(this)

        viewBinding.btnLike.setOnClickListener(this)

        viewBinding.btnRetweet.setOnClickListener(this)

        viewBinding.llUser.setOnClickListener(this)

        viewBinding.tvReplyValue.setOnClickListener(this)

        viewBinding.ivAvatar.setOnClickListener(this)

        viewBinding.btnReply.setOnClickListener(this)

        viewBinding.tvRetweetName.setOnClickListener(this)

        // Returning true uses up the long press, so onClick does not also fire. Each action runs
        // only if it has not happened yet, so a long press on a tweet that is already liked and
        // retweeted only plays the animation.
        viewBinding.btnLike.setOnLongClickListener {
            // 长按: 播放点赞动画, 没有点赞就点赞, 没有转推就转推
            viewBinding.btnLike.playLikeAnimation()
            if (tweet?.mainTweet?.favorited == false) {
                tweet?.apply { TwitterRequest.createFavorite(this) }
                tweet?.mainTweet?.favorited = true
                tweet?.mainTweet?.let { it.favorite_count = it.favorite_count + 1 }

                setUpLikeLayout()
            }

            if (tweet?.mainTweet?.retweeted == false) {
                //  长按转发
                TwitterRequest.retweetOrUndoRetweet(tweet)
                tweet?.mainTweet?.retweeted = true
                tweet?.mainTweet?.let { it.retweet_count = it.retweet_count + 1 }

                setUpRetweetLayout()
            }
            true
        }
    }

    /**
     * 设置媒体布局
     */

    abstract fun setUpMediaLayout(mediaPost: Tweet?)

    /**
     * 主推文
     */
    open fun setUpMainPost() {
        // Name, reply target, text, time, avatar and badge all come from mainTweet, not from the
        // outer tweet.
        viewBinding.tvName.text = "@${tweet?.mainTweet?.user?.name}"
        // The reply-to row appears only when in_reply_to_screen_name is non-empty; null and empty
        // both hide it.
        if (!tweet?.mainTweet?.in_reply_to_screen_name.isNullOrEmpty()) {
            viewBinding.tvReplyValue.visibility = View.VISIBLE
            viewBinding.llReplyTo.visibility = View.VISIBLE
            viewBinding.tvReplyValue.text = "@${tweet?.mainTweet?.in_reply_to_screen_name}"
        } else {
            viewBinding.tvReplyValue.visibility = View.GONE
            viewBinding.llReplyTo.visibility = View.GONE
        }

        // Empty or null text hides the content view.
        if (!tweet?.mainTweet?.spannableText.isNullOrEmpty()) {
            viewBinding.tvContent.visibility = View.VISIBLE
            viewBinding.tvContent.text = tweet?.mainTweet?.spannableText
        } else {
            viewBinding.tvContent.visibility = View.GONE
        }
        viewBinding.tvCreateAt.text = BaseUtils.getRelativeTime(tweet?.mainTweet?.created_at)
        OkHoGlideUtil.with(viewBinding.ivAvatar)
                ?.load(tweet?.mainTweet?.user?.avatarOriginalUrl)
                ?.circleCrop()
                ?.into(viewBinding.ivAvatar)

        // 是否认证了用户 Twitter
        val isVerified = tweet?.mainTweet?.user?.isVerified ?: false
        if (isVerified) {
            viewBinding.icVerified.visibility = View.VISIBLE
        } else {
            viewBinding.icVerified.visibility = View.GONE
        }
        // The counters are refreshed as part of every main post bind.
        setUpLikeLayout()
        setUpRetweetLayout()
        setUpReplyLayout()
    }

    /**
     * 原推文
     */
    protected open fun setUpOriginPostLayout(originPost: Tweet?) {}

    /**
     * 点赞布局
     */
    fun setUpLikeLayout() {
        // TweetListFragment also calls this for full screen rows after a like change. It does
        // nothing while no main tweet is bound.
        val mainTweet = tweet?.mainTweet ?: return
        if (mainTweet.favorited) {
            viewBinding.btnLike.imageTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorPink))
            viewBinding.tvFavoriteCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPink))
        } else {
            viewBinding.btnLike.imageTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.textWhite))
            viewBinding.tvFavoriteCount.setTextColor(Color.WHITE)
        }
        viewBinding.tvFavoriteCount.text = BaseUtils.getCountString(mainTweet.favorite_count)
    }

    fun setUpRetweetLayout() {
        val mainTweet = tweet?.mainTweet ?: return

        // The shown count adds quotes to retweets; for example, 3 retweets and 2 quotes show 5.
        val count = mainTweet.retweet_count + mainTweet.quote_count

        viewBinding.tvRetweetCount.text = BaseUtils.getCountString(count)

        var tintList: ColorStateList
        if (mainTweet.retweeted) {
            tintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.colorGreen))
            viewBinding.tvRetweetCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorGreen))
        } else {
            tintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.tvRetweetCount.setTextColor(Color.WHITE)
        }
        viewBinding.btnRetweet.imageTintList = tintList
    }

    private fun setUpReplyLayout() {
        val mainTweet = tweet?.mainTweet ?: return
        // A zero or negative reply count hides the counter instead of showing 0.
        if (mainTweet.reply_count > 0) {
            viewBinding.tvReplyCount.visibility = View.VISIBLE
            viewBinding.tvReplyCount.text = BaseUtils.getCountString(mainTweet.reply_count)
        } else {
            viewBinding.tvReplyCount.visibility = View.GONE
        }
    }

    /**
     * Runs at construction, after the base class has received viewBinding, so each holder attaches
     * its listeners once.
     */
    init {
        initPostLayout()
    }
}
