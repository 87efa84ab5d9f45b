/*
 * Shows the filtered Tumblr posts as a fullscreen list on top of BaseFullscreenListFragment, using
 * TumblrFullscreenAdapter. It supplies video URLs for VideoPost items and exposes the post at the
 * first visible position. On back press it gives the visible image or video thumbnail the shared
 * transition name. It then sends the transition id, post position and photo index on RxBus before
 * returning false. Notification events also go to TumblrPostListFragment's post-delete handling.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.common.fragment.BaseFullscreenListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.tumblr.TumblrPostListFragment
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

open class TumblrFullscreenListFragment<VM : TumblrViewModel> : BaseFullscreenListFragment<Post, VM, TumblrFullscreenAdapter>() {

    override fun onCreateAdapter() = TumblrFullscreenAdapter()

    val currentPost: Post?
        get() {
            val post = adapter?.dataList?.getOrNull(findFirstVisiblePosition())
            return post
        }

    /**
     * Only VideoPost items give a URL; photo posts and out-of-range positions give null.
     */
    override fun getVideoUrlAtPosition(position: Int): String? {
        val post = adapter?.dataList?.getOrNull(position) as? VideoPost
        return post?.video_url
    }

    override fun onActivityBackPressed(): Boolean {
        prepareFullscreenShareTransition()
        return false
    }

    private fun prepareFullscreenShareTransition() {
        val currentPosition = findFirstVisiblePosition()
        // Nothing is marked or sent when the first visible position has no attached view holder.
        recyclerView?.findViewHolderForLayoutPosition(currentPosition)?.let {
            var currentPhotoIndex = 0
            if (it is PhotoPostFullscreenViewHolder) {
                // The inner list's first visible image decides both the view that is marked and
                // the photo index that is sent; the cast expects that image holder to be attached.
                currentPhotoIndex = it.layoutManager.findFirstVisibleItemPosition()
                val imageHolder = it.recyclerView.findViewHolderForLayoutPosition(currentPhotoIndex)
                        as PhotoPostFullscreenViewHolder.PhotoPostFullscreenImageViewHolder
                imageHolder.viewBinding.imageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"

            } else if (it is VideoPostFullScreenViewHolder) {
                // The texture view is hidden and the thumbnail shown, so the named view for the
                // transition is the still image.
                it.videoPlayLayout.videoTextureView.visibility = View.GONE
                it.videoPlayLayout.thumbnailImageView.let { imageView ->
                    imageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                    imageView.visibility = View.VISIBLE
                }
            }
            // Payload order is transition id (0 when the argument is absent), adapter position,
            // photo index; e.g. the third post showing its second photo sends [id, 2, 1]. Videos
            // always send photo index 0.
            RxBus.send(
                "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX", listOf(
                    arguments?.getLong("EXTRA_SHARE_TRANSITION_ID") ?: 0,
                    it.adapterPosition,
                    currentPhotoIndex
                )
            )
        }
    }

    override fun onReceiveNotification(msg: Event?) {
        super.onReceiveNotification(msg)

        // Runs after the base handling, letting the shared delete handling act on this fragment's
        // list too.
        TumblrPostListFragment.handlePostDeleteEventIfNecessary(msg, this)
    }

}
