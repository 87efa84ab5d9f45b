/*
 * Action popup for one Tumblr post. show fills in like state, avatar and blog name from the post,
 * then anchors the popup. onClick routes by the tapped view to the detail listener, download, like
 * toggle, reblog or blog page, and then dismisses. The post from the last show call is the state
 * that every action reads.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.ThumbnailPopUpWindow
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrPopupWindow(viewParent: View) : ThumbnailPopUpWindow(viewParent) {
    var onShowPostDetailListener: OnShowPostDetailListener? = null
    private var post: Post? = null

    init {
        // The original-blog row is relabelled as a post entry; clicking it opens post detail
        // through the listener.
        viewBinding.tvPopupOriginalBlog.text = ResourceUtil.getString(R.string.app_post)
    }

    fun show(post: Post, anchorView: View) {
        // Dismissing first lets a popup already open for another post be shown again at the new
        // anchor.
        if (isShowing) {
            dismiss()
        }

        this.post = post
        // The label offers the opposite action, so a liked post shows unlike.
        if (post.liked) {
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_full)
            viewBinding.tvPopupLike.setText(R.string.command_unlike)
        } else {
            viewBinding.ivPopupLike.setImageResource(R.drawable.ic_like_empty)
            viewBinding.tvPopupLike.setText(R.string.common_like)
        }
        // The avatar is requested at size 64, cropped to a circle, and skips the memory cache.
        OkHoGlideUtil.with(viewBinding.ivPopupBlogAvatar)?.load(post.avatar(64))?.circleCrop()?.skipMemoryCache(true)
            ?.into(viewBinding.ivPopupBlogAvatar)
        viewBinding.tvPopupBlogName.text = post.blog_name
        super.show(anchorView)
    }

    override fun onClick(v: View?) {
        when {
            // This branch compares view ids; the rest compare view instances.
            v?.id == viewBinding.llPopupOriginalBlog.id -> {
                onShowPostDetailListener?.onShowPostDetail(post)
            }

            v == viewBinding.llPopupDownload -> {
                post?.apply {
                    TumblrMediaDownloadUtil.download(this)
                }
            }

            v == viewBinding.llPopupLike -> {
                // The post is passed even when null, along with the tapped view.
                TumblrRequest.likeOrUnlikePost(post, v)
            }

            v == viewBinding.llPopupReblog -> {
                post?.apply {
                    TumblrRequest.reblog(this)
                }
            }

            v == viewBinding.llPopupBlogInfo -> {
                post?.blog_name?.also {
                    TumblrBlogPageActivity.showBlogPage(v?.context, it)
                }
            }
        }
        // Every click closes the popup, including clicks on views that match no branch.
        dismiss()
    }

    interface OnShowPostDetailListener {
        fun onShowPostDetail(post: Post?)
    }
}
