/*
 * Builds a right-aligned row of action buttons with counts for one tweet: retweet, like, reply,
 * download and delete. It sends each tap to a network request or screen. The init block creates
 * every child view before any post can be assigned. Assigning `post` repaints colors and counts
 * and sets the visibility of download and delete. A single `onClick` picks the action by comparing
 * the tapped view with the stored children. Like and retweet taps change the tweet object's flags
 * and counters at once and repaint, without waiting for the request to finish.
 */
package com.zenveria.teehub.litho

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.download.TwitterMediaDownloadUtil
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.IntroduceManager
import com.zenveria.teehub.common.component.RatioImageView
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.twitter.ReTweetWithReplyActivity
import com.zenveria.teehub.twitter.TweetReplyListFragment

class TweetDetailBottomBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These views are created once in init and never replaced, so `onClick` can match a tapped
     * view against them by identity.
     */
    private val ivRetweet: ImageView
    val tvRetweet: TextView
    private val ivLike: ImageView
    val tvLike: TextView
    val ivReply: ImageView
    val tvReply: TextView
    private val ivDownload: ImageView
    private val ivDelete: ImageView

    /**
     * The setter runs on every assignment, null included, and repaints the whole bar from the new
     * value. Download shows only when the post has media. Delete shows only when the author's
     * `id_str` equals the current account's.
     */
    var post: Tweet? = null
        set(post1) {
            field = post1
            setUpLikeLayout()
            setUpRetweetLayout()
            ivDownload.visibility = if (post1?.hasMedia == true) VISIBLE else GONE
            ivDelete.visibility =
                if (post1?.user?.id_str != TwitterNetworkAgent.currentTwitterAccount?.id_str) GONE
                else VISIBLE
            // The reply count comes from `mainTweet`, not from the post itself, and shows 0 when
            // either is missing.
            tvReply.text = BaseUtils.getCountString(post1?.mainTweet?.reply_count ?: 0L)
        }

    init {
        // A long press on either the retweet icon or its count opens retweet-with-comment for
        // `mainTweet`. Returning true consumes the press, so the click handler does not also fire.
        ivRetweet = getBottomBarBtn().apply {
            setImageResource(R.drawable.ic_reblog)
            setOnLongClickListener {
                post?.mainTweet?.let { ReTweetWithReplyActivity.retweetWithComment(it) }
                true
            }
        }
        tvRetweet = getBottomBarTextView().apply {
            setOnLongClickListener {
                post?.mainTweet?.let { ReTweetWithReplyActivity.retweetWithComment(it) }
                true
            }
        }

        ivLike = getBottomBarBtn().apply {
            setImageResource(R.drawable.ic_like_empty)
            imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
        }
        tvLike = getBottomBarTextView()

        ivReply = getBottomBarBtn().apply { setImageResource(R.drawable.ic_reply) }
        tvReply = getBottomBarTextView()

        ivDownload = getBottomBarBtn().apply { setImageResource(R.drawable.ic_download) }
        ivDelete = getBottomBarBtn().apply { setImageResource(R.drawable.ic_delete) }

        // The order of `addView` calls sets the left-to-right order of the buttons. END gravity
        // packs them against the right edge.
        this.apply {
            clipChildren = false
            clipToPadding = false
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            addView(ivRetweet)
            addView(tvRetweet)
            addView(ivLike)
            addView(tvLike)
            addView(ivReply)
            addView(tvReply)
            addView(ivDownload)
            addView(ivDelete)

        }
    }

    /**
     * Each count label uses this layout as its click listener, so a tap on a count acts like a tap
     * on the icon beside it.
     */
    private fun getBottomBarTextView(): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        textAlignment = TEXT_ALIGNMENT_CENTER
        textSize = 14f
        setPadding(
            ScreenTools.dip2px(5), 0, 0, 0
        )
        setOnClickListener(this@TweetDetailBottomBarLayout)
        setTextColor(AppUIManager.uiProperty.textColor2)
    }

    /**
     * Icons wrap their width and fill the bar's height. A 15dp start margin separates each icon
     * from the label before it.
     */
    private fun getBottomBarBtn(): ImageView = RatioImageView(context).apply {
        this.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        ).apply {
            marginStart = ScreenTools.dip2px(15f)
        }
        setOnClickListener(this@TweetDetailBottomBarLayout)
        imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
    }

    override fun onClick(v: View?) {
        // The scale animation plays on whichever child was tapped, before the action is chosen.
        v?.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.anim_button_scale))
        val activity = v?.context
        when (v) {
            ivRetweet, tvRetweet -> {
                // When the introduction hint is shown instead, the tap ends there and no retweet
                // request is sent.
                if (IntroduceManager.showLongPressToRetweetWithCommentIfNecessary(v)) return
                post?.let {
                    // The request is sent on every click. A retweet shows at once; an undo waits
                    // for its confirm dialog, and UndoRetweetCallback clears the flag and lowers
                    // the count once it lands.
                    TwitterRequest.retweetOrUndoRetweet(it)
                    if (!it.retweeted) {
                        it.retweeted = !it.retweeted
                        it.retweet_count++
                        setUpRetweetLayout()
                    }
                }
            }
            ivLike, tvLike -> {
                // A null `favorited` counts as not liked, so the tap takes the like branch.
                val isLike = post?.favorited == true
                when (isLike) {
                    true -> {
                        // The unlike request is sent by id, and the local count drops at once, for
                        // example from 10 to 9.
                        TwitterRequest.destroyFavorite(post?.id_str)
                        post?.favorited = false
                        post?.let { --it.favorite_count }
                    }
                    else -> {
                        // The like request, the heart animation and the local increment (9 to 10)
                        // all run before any response arrives.
                        post?.let { TwitterRequest.createFavorite(it) }
                        BaseViewUtils.likeAnimation(ivLike)
                        post?.favorited = true
                        post?.let { ++it.favorite_count }
                    }
                }
                // Repaints the tint and count from the flags just changed above.
                setUpLikeLayout()
            }
            ivReply, tvReply -> {
                // Opens the reply list for the main tweet. Nothing happens when the post or
                // `mainTweet` is null.
                post?.mainTweet?.let { TweetReplyListFragment.showTweetReplyList(it, false) }
            }
            ivDownload -> {
                post?.let { TwitterMediaDownloadUtil.download(it) }
            }
            ivDelete -> {
                // The dialog needs a `BaseActivity` context. The delete request is sent only when
                // the user confirms and the tweet has an `id_str`.
                val tweet = post ?: return
                (activity as? BaseActivity)?.let { baseActivity ->
                    BaseDialogFragment().apply {
                        title = "Delete the tweet?"
                        onConfirm = {
                            tweet.id_str?.let { TwitterRequest.deleteTweet(it) }
                        }
                    }.show(baseActivity.supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Tints the icon and label pink when liked and in the theme's secondary text color when not
     * liked. Colors stay untouched when `favorited` is null, but the count is always rewritten.
     */
    fun setUpLikeLayout() {
        when (post?.favorited) {
            true -> {
                ivLike.imageTintList =
                        ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorPink))
                tvLike.setTextColor(ResourceUtil.getColor(R.color.colorPink))
            }
            false -> {
                ivLike.imageTintList =
                        ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
                tvLike.setTextColor(AppUIManager.uiProperty.textColor2)
            }
            null -> {}
        }
        tvLike.text = BaseUtils.getCountString(post?.favorite_count ?: 0L)
    }

    /**
     * The shown count adds retweets and quotes: 3 retweets and 2 quotes display the count string
     * for 5. Icon and label turn green only when `retweeted` is true.
     */
    private fun setUpRetweetLayout() {
        tvRetweet.text =
                BaseUtils.getCountString((post?.retweet_count ?: 0L) + (post?.quote_count ?: 0L))
        ivRetweet.imageTintList =
                if (post?.retweeted == true) ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorGreen))
                else ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
        if (post?.retweeted == true) {
            tvRetweet.setTextColor(ResourceUtil.getColor(R.color.colorGreen))
        } else {
            tvRetweet.setTextColor2()
        }
    }
}
