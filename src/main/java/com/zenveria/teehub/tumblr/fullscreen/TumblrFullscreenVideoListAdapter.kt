/*
 * Narrows the fullscreen adapter to Tumblr-hosted videos and restyles the video controls. The
 * dataList setter keeps only VideoPost entries whose video_type is "tumblr". onCreateViewHolder
 * lets the parent build the holder, then adjusts the controls of its binding.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBinding
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrFullscreenVideoListAdapter : TumblrFullscreenAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostFullscreenViewHolder {
        // The duration text is hidden and the more-video button shown on every holder, photo or
        // video, since both use the same binding layout.
        val holder = super.onCreateViewHolder(parent, viewType)
        (holder.viewBinding as ItemTumblrPostFullscreenBinding).postFullscreenVideoControl.tvDuration.visibility = View.GONE
        (holder.viewBinding as ItemTumblrPostFullscreenBinding).postFullscreenVideoControl.btnMoreVideo.visibility = View.VISIBLE
        if (holder is VideoPostFullScreenViewHolder) {
            holder.videoPlayLayout.thumbnailPlaceHolder = null
        }
        if (holder is VideoPostFullScreenViewHolder) {
            // The progress text view becomes the left duration display, and the regular duration
            // view is detached by passing null.
            holder.videoPlayLayout.videoControl?.setTvDurationLeft(
                (holder.viewBinding as ItemTumblrPostFullscreenBinding).postFullscreenVideoControl.tvProgress)
        }
        if (holder is VideoPostFullScreenViewHolder) {
            holder.videoPlayLayout.videoControl?.setTvDuration(null)
        }
        if (holder is VideoPostFullScreenViewHolder) {
            holder.hideBottomProgressInFullscreen = false
        }
        return holder
    }

    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(value) {
            // Unlike the parent, posts with photos are not kept here; a null value gives an empty
            // list rather than null.
            val postList = mutableListOf<Post>()
            value?.forEach { post ->
                if (post is VideoPost && post.video_type == "tumblr") {
                    postList.add(post)
                }
            }
            super.dataList = postList
        }
}
