/*
 * Base view holder for one tweet shown full screen, with white-tinted action buttons and listeners
 * that open details, retweet with comment, replies or link operations. Long tweet text is measured
 * once before drawing and collapsed to a short preview with an expand label, and tapping the text
 * switches between collapsed and full. A single tap confirmed by the gesture detector closes the
 * screen through the hosting activity's back press. toggleFullScreenState switches immersive mode,
 * slides the post content out or back, and broadcasts the new state over RxBus.
 */
package com.zenveria.teehub.business.fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.baselib.utils.showDetail
import com.zenveria.teehub.baselib.utils.showTweetLinkOperation
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetViewHolder
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.screenHeight
import com.zenveria.teehub.common.util.screenWidth
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding
import com.zenveria.teehub.twitter.ReTweetWithReplyActivity
import com.zenveria.teehub.twitter.TweetReplyListFragment
import kotlin.math.min

abstract class TweetFullScreenViewHolder(viewBinding: ItemTwitterPostFullScreenBinding) :
    TweetViewHolder(viewBinding) {

    /**
     * Set only by the pre-draw check when the text has more than two lines; collapsing does
     * nothing while it is false.
     */
    var contentIsTooLong: Boolean = false
    /**
     * Tracks which form the text shows, so a tap on the text can choose between expanding and
     * collapsing it.
     */
    var contentIsCollapsed: Boolean = false
    var gestureDetector: GestureDetector

    var isFullScreen: Boolean = false
    var onFullScreenStateDidChange: ((Boolean) -> Unit)? = null

    init {
        listOf(
            viewBinding.btnRetweet,
            viewBinding.btnReply,
            viewBinding.btnLike,
            viewBinding.btnDownload
        ).forEach {
            it.imageTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.textWhite))
        }
        viewBinding.apply {
            tvOriginName.setOnClickListener {
                tweet?.quotedPost?.showDetail()
            }
            tvContent.setOnLongClickListener {
                // Both ends are -1 only when no text is selected, so a long press that selects
                // text does not also open the detail. Returning true consumes the long press.
                if (tvContent.selectionStart == -1 && tvContent.selectionEnd == -1) {
                    tweet?.showDetail()
                }
                true
            }
            btnRetweet.setOnLongClickListener {
                tweet?.mainTweet?.let {
                    ReTweetWithReplyActivity.retweetWithComment(it)
                }
                true
            }
            btnMore.setOnClickListener {
                tweet?.mainTweet?.showTweetLinkOperation()
            }
        }

        // Double taps are consumed and do nothing, which keeps them from being handled as single
        // taps. A confirmed single tap calls onSingleTapped.
        gestureDetector = GestureDetector(viewBinding.root.context, object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTapped()
                return true
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                return true
            }
        })
    }

    override fun initPostLayout() {
        super.initPostLayout()
        viewBinding.apply {
            tvContent.setOnClickListener {
                if (contentIsCollapsed) {
                    expandContentTextView()
                } else {
                    collapseContentTextView()
                }
            }
            // Routes a plain retweet tap to this class's onClick, which hands it to the
            // superclass.
            btnRetweet.setOnClickListener(this@TweetFullScreenViewHolder)
        }
    }

    override fun setUpMainPost() {
        // The listener removes itself after its first call, so lineCount is checked once per setup
        // after layout. Returning false cancels that frame, so the collapsed text is drawn on the
        // next frame instead of the full text.
        viewBinding.tvContent.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (viewBinding.tvContent.lineCount > 2) {
                    contentIsTooLong = true
                    collapseContentTextView()
                }
                viewBinding.tvContent.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

        // The content block is hidden when the main tweet has no text.
        val show = !tweet?.mainTweet?.spannableText.isNullOrEmpty()
        viewBinding.llContent.visibility = if (show) View.VISIBLE else View.GONE

        super.setUpMainPost()
    }

    override fun setUpOriginPostLayout(originPost: Tweet?) {
        viewBinding.apply {
            if (originPost == null) {
                llSource.visibility = View.GONE
            } else {
                llSource.visibility = View.VISIBLE
                tvOriginName.text = "@${originPost.user?.name}"
            }
        }
    }

    /**
     * The text is trimmed at its first line break when that break is past index 1. Anything still
     * longer than 40 characters is cut to 40, so a 100-character single line becomes 40
     * characters, then "...", then the bracketed expand label.
     */
    private fun collapseContentTextView() {
        if (contentIsTooLong) {

            var str = tweet?.mainTweet?.spannableText?.toString() ?: ""
            val wrapIndex = str.indexOf("\n")
            if (wrapIndex > 1) {
                str = str.substring(0, wrapIndex - 1)
            }
            if (str.length > 40) {
                str = str.substring(0, min(40, str.length - 1))
            }
            viewBinding.tvContent.text = "$str...[${
                BaseApplication.shareApplicationContext.getString(
                    R.string.command_expand
                )
            }]"
            this.contentIsCollapsed = true
        }
    }

    private fun expandContentTextView() {
        // Restores the full spannable text, replacing the plain-string preview set by collapse.
        viewBinding.tvContent.text = tweet?.mainTweet?.spannableText
        this.contentIsCollapsed = false
    }

    override fun onClick(v: View?) {
        when {
            // The retweet name sends the user of the outer tweet, while the user row and avatar
            // below send the main tweet's user.
            v != null && v.id == viewBinding.tvRetweetName.id -> tweet?.user?.let {
                RxBus.send("EVENT_USER_CLICK", it)
            }
            v == viewBinding.llUser || v == viewBinding.ivAvatar -> {
                tweet?.mainTweet?.user?.let {
                    RxBus.send("EVENT_USER_CLICK", it)
                }
            }
            v == viewBinding.btnReply -> {
                v?.context?.run {
                    // In landscape the activity is forced to portrait before the reply list opens;
                    // a failure is only logged.
                    val isLandscape = screenWidth() > screenHeight()
                    if (isLandscape) {
                        try {
                            (this as? Activity)?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                tweet?.mainTweet?.let {
                    TweetReplyListFragment.showTweetReplyList(it, false)
                }
            }
            else -> super.onClick(v)
        }
    }

    open fun toggleFullScreenState() {
        if (!isFullScreen) {
            FullScreenUtils.enterFullScreen(itemView.context as Activity)
            // Fades the post content out and moves it down by its own measured height so it leaves
            // the screen.
            viewBinding.llPostContent.animate()?.apply {
                alpha(0f)
                translationY(viewBinding.llPostContent.measuredHeight.toFloat())
            }
        } else {
            FullScreenUtils.exitFullScreen(itemView.context as? Activity)
            viewBinding.llPostContent.animate()?.apply {
                alpha(1f)
                translationY(0f)
            }
        }
        // The flag flips after the animation starts, so the broadcast carries the new state.
        isFullScreen = !isFullScreen
        RxBus.send("EVENT_FULLSCREEN_STATE_DID_CHANGE", isFullScreen)

    }

    /**
     * The back press runs only when the hosting activity is a BaseShareElementTransitionActivity,
     * so it uses that activity's shared-element exit.
     */
    open fun onSingleTapped() {
        (itemView.context as? BaseShareElementTransitionActivity)?.apply {
            onBackPressed()
        }
    }

    override fun onViewRecycled() {
    }
}
