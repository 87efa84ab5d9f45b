/*
 * Adapts a post list for fullscreen paging, showing photo-bearing posts with a photo holder and
 * the rest with a video holder. The dataList setter filters what can be shown, getItemViewType
 * routes each kept post to type 0 or 1, and onCreateViewHolder maps that type to a holder class
 * over the same binding layout. Callers set defaultPostIndex and defaultImageIndex so that the
 * first bind of that post scrolls its inner photo list to a chosen image, once.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBinding
import com.zenveria.teehub.tumblr.TumblrPostAdapter
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

open class TumblrFullscreenAdapter: TumblrPostAdapter<PostFullscreenViewHolder>() {

    // 0: photo post view holder, 1: video post view holder
    override fun getItemViewType(position: Int): Int {
        val viewHolderType = 0
        // Type 0 for a PhotoPost or any post with a non-empty photoElementList; everything else,
        // including an out-of-range position, gets 1.
        if (dataList?.getOrNull(position) is PhotoPost) {
            return viewHolderType
        } else {
            val post = dataList?.getOrNull(position)
            if (!post?.photoElementList.isNullOrEmpty()) {
                return viewHolderType
            }
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostFullscreenViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemTumblrPostFullscreenBinding.inflate(layoutInflater, parent, false)
        if (viewType == 0) {
            return PhotoPostFullscreenViewHolder(viewBinding)
        }
        return VideoPostFullScreenViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PostFullscreenViewHolder, position: Int) {
        holder.post = dataList?.getOrNull(position)

        if (holder is PhotoPostFullscreenViewHolder) {
            // The flag is cleared before scrolling, so rebinding this position later, for example
            // after recycling, does not jump back to defaultImageIndex.
            if (shouldShowDefaultImage && position == defaultPostIndex) {
                shouldShowDefaultImage = false
                holder.recyclerView.scrollToPosition(defaultImageIndex)
                holder.updatePhotoIndicator(defaultImageIndex, holder.adapter.itemCount)
            }
        }
    }

    var defaultPostIndex: Int = 0

    var defaultImageIndex: Int = 0

    /**
     * Starts true and is only ever set false, so the default image is applied at most once per
     * adapter.
     */
    private var shouldShowDefaultImage: Boolean = true

    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(value) {
            // Keeps PhotoPost, VideoPost with video_type "tumblr", and any other post with photos;
            // a video of another type stays only if it has photos. A null value yields an empty
            // list, and positions then refer to this filtered list.
            val postList = mutableListOf<Post>()
            value?.forEach { post ->
                when {
                    post is PhotoPost -> {
                        postList.add(post)
                    }
                    post is VideoPost && post.video_type == "tumblr" -> {
                        postList.add(post)
                    }
                    !post.photoElementList.isNullOrEmpty() -> {
                        postList.add(post)
                    }
                }
            }
            super.dataList = postList
        }
}
