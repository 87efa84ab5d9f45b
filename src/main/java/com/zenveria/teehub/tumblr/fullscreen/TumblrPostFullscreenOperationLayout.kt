/*
 * Shows the overlay for a fullscreen post: the author's avatar and blog name, relative post time,
 * reblog-source links, and like and reblog counts. Taps on these views open blog pages, like or
 * unlike, reblog, download, open the post detail, or show a block, report and open-link sheet.
 * setPost stores the post and fills every view. setUpLikeState refreshes only the like icon and
 * the counts, and runs from setPost and after a like tap. onClick handles all taps and reads the
 * stored post, so most actions do nothing while it is null.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.bumptech.glide.Priority
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.databinding.LayoutPostOperationBinding
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.TumblrMediaDownloadUtil
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrPostFullscreenOperationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    val viewBinding: LayoutPostOperationBinding =
        LayoutPostOperationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only through setPost and read by every click action, so actions always use the most
     * recently shown post.
     */
    private var post: Post? = null

    init {
        // This view is the single click listener for all nine views, and onClick tells them apart
        // by identity or id.
        listOf<View>(
            viewBinding.ivAvatar, viewBinding.btnLike, viewBinding.btnReblog,
            viewBinding.btnDownload, viewBinding.btnMore, viewBinding.tvReblogFrom,
            viewBinding.btnPost, viewBinding.tvBlogName,
            viewBinding.tvReblogRoot,
        ).forEach { it.setOnClickListener(this) }
    }

    fun setPost(post: Post?) {
        this.post = post
        OkHoGlideUtil.with(viewBinding.ivAvatar)
            ?.load(post?.avatar(64))?.circleCrop()
            ?.priority(Priority.LOW)?.skipMemoryCache(true)
            ?.into(viewBinding.ivAvatar)
        viewBinding.tvBlogName.text = "@" + post?.blog_name
        val timestamp = post?.timestamp ?: 0L
        // The post timestamp is in seconds and is converted to milliseconds, for example
        // 1700000000 becomes 1700000000000; a null post gives 0.
        viewBinding.tvCreateAt.text = BaseUtils.getRelativeTime(timestamp * 1000)
        // A null or empty name hides the label with GONE, so it takes no space instead of showing
        // an empty prefix.
        if (post?.reblogged_from_name.isNullOrEmpty()) {
            viewBinding.tvReblogFrom.visibility = View.GONE
        } else {
            viewBinding.tvReblogFrom.visibility = View.VISIBLE
            viewBinding.tvReblogFrom.text = "via: @" + (post?.reblogged_from_name ?: "")
        }
        if (post?.reblogged_root_name.isNullOrEmpty()) {
            viewBinding.tvReblogRoot.visibility = View.GONE
        } else {
            viewBinding.tvReblogRoot.visibility = View.VISIBLE
            viewBinding.tvReblogRoot.text = "source: @" + (post?.reblogged_root_name ?: "")
        }
        setUpLikeState()
    }

    override fun onClick(v: View) {
        // The blog name and the avatar both open the author's blog, then return early, so unlike
        // the other views they skip the scale animation at the end.
        if (v.id == viewBinding.tvBlogName.id || v.id == viewBinding.ivAvatar.id) {
            post?.blog_name?.let {
                TumblrBlogPageActivity.showBlogPage(v.context, it)
            }
            // Opening the blog page skips the button animation
            return
        } else if (v == viewBinding.tvReblogFrom) {
            post?.reblogged_from_name?.let {
                TumblrBlogPageActivity.showBlogPage(v.context, it)
            }
        } else if (v == viewBinding.tvReblogRoot) {
            post?.reblogged_root_name?.let {
                TumblrBlogPageActivity.showBlogPage(v.context, it)
            }
        } else if (v == viewBinding.btnLike) {
            TumblrRequest.likeOrUnlikePost(post, v)
            // Redraws from whatever liked and like_count values the post holds right after the
            // request call.
            setUpLikeState()
        } else if (v.id == viewBinding.btnDownload.id) {
            post?.let { TumblrMediaDownloadUtil.download(it) }
        } else if (v.id == viewBinding.btnReblog.id) {
            post?.let { TumblrRequest.reblog(it) }
        } else if (v.id == viewBinding.btnPost.id) {
            post?.let { TumblrPostDetailFragment.showPostDetail(it) }
        } else if (v.id == viewBinding.btnMore.id) {
            val options = listOf(
                ResourceUtil.getString(R.string.button_block) + " @" + post?.blog_name,
                ResourceUtil.getString(R.string.button_report),
                ResourceUtil.getString(R.string.command_open_link)
            )
            // The index follows the order of options: 0 blocks the blog, 1 opens the post URL in
            // the app, and 2 opens it in the system browser.
            val callback: (Int) -> Unit = { index ->
                when (index) {
                    0 -> post?.let {
                        // Once the block completes, a back press leaves the current screen, but
                        // only if the view's context is an Activity.
                        TumblrRequest.blockBlog(it) {
                            (v.context as? Activity)?.onBackPressed()
                        }
                    }
                    1 -> WebUtils.openUrl(post?.post_url, true)
                    2 -> WebUtils.openUrlInSystem(post?.post_url)
                }
            }
            BottomSheetUtils.showBottomSheet(BottomSelectorFragment(options, callback), false, true)
        }
        // Every tap except the blog name and the avatar gets this animation, even when the stored
        // post is null.
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_button_scale))
    }

    /**
     * The like icon follows liked, and a null post shows it empty. Each count label is hidden when
     * its value is 0, for example like_count 0 hides tvLikeCount.
     */
    fun setUpLikeState() {
        if (post?.liked == true) {
            viewBinding.btnLike.setImageResource(R.drawable.ic_like_full)
        } else {
            viewBinding.btnLike.setImageResource(R.drawable.ic_like_empty)
        }
        // A null post or a null count becomes 0, which hides the label.
        val likeCount = post?.like_count ?: 0L
        if (likeCount != 0L) {
            viewBinding.tvLikeCount.visibility = View.VISIBLE
            viewBinding.tvLikeCount.text = BaseUtils.getCountString(likeCount)
        } else {
            viewBinding.tvLikeCount.visibility = View.GONE
        }
        val reblogCount = post?.reblog_count ?: 0L
        if (reblogCount != 0L) {
            viewBinding.tvReblogCount.visibility = View.VISIBLE
            viewBinding.tvReblogCount.text = BaseUtils.getCountString(reblogCount)
        } else {
            viewBinding.tvReblogCount.visibility = View.GONE
        }
    }
}
