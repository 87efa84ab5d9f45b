/*
 * Adapts the full-screen tweet list, choosing a photo, video or no-media holder for each tweet,
 * and opens one chosen photo post on a chosen image. All three holder types are built on the same
 * inflated layout, and getItemViewType picks among them from mainTweet. defaultPostIndex and
 * defaultImageIndex take effect only if they are set before that position is first bound as a
 * photo holder. After that one use, the shouldShowDefaultImage flag stops later rebinds from
 * jumping back.
 */
package com.zenveria.teehub.business.fullscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.business.dashboard.video.VideoTweetFullscreenViewHolder
import com.zenveria.teehub.business.post.TweetListAdapter
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding

open class TweetFullScreenListAdapter : TweetListAdapter<TweetFullScreenViewHolder>() {
    private var shouldShowDefaultImage = true
    var defaultPostIndex = 0
    var defaultImageIndex = 0

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids come from id_str parsed as a Long, and a missing tweet or id gives 0.
     */
    override fun getItemId(position: Int): Long {
        return dataList?.getOrNull(position)?.id_str?.toLong() ?: 0
    }

    /**
     * A tweet with media and video maps to 2, media without video maps to 1, and no media or no
     * tweet maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val mediaPost = dataList?.getOrNull(position)?.mainTweet
        return if (mediaPost != null && mediaPost.hasMedia) {
            if (mediaPost.hasVideo) {
                POST_VIEW_HOLDER_TYPE_VIDEO
            } else {
                POST_VIEW_HOLDER_TYPE_PHOTO
            }
        } else {
            POST_VIEW_HOLDER_TYPE_NON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetFullScreenViewHolder {
        val binding = ItemTwitterPostFullScreenBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        binding.root.setPadding(0, 0, 0, 0)
        return when (viewType) {
            POST_VIEW_HOLDER_TYPE_PHOTO -> PhotoTweetFullScreenViewHolder(binding)
            POST_VIEW_HOLDER_TYPE_VIDEO -> VideoTweetFullscreenViewHolder(binding)
            else -> NoMediaTweetFullScreenViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: TweetFullScreenViewHolder, position: Int) {
        holder.tweet = dataList?.getOrNull(position)

        // This runs at most once. If the item at defaultPostIndex is not a photo holder, the flag
        // stays set. For example, defaultPostIndex 2 and defaultImageIndex 3 on a five-image post
        // open page 4 showing "4/5".
        if (holder is PhotoTweetFullScreenViewHolder && shouldShowDefaultImage && (position == defaultPostIndex)) {
            shouldShowDefaultImage = false
            holder.recyclerView.scrollToPosition(defaultImageIndex)
            holder.updateIndicator(defaultImageIndex, holder.adapter.itemCount)
        }
    }

    companion object {
        /**
         * View-type values returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val POST_VIEW_HOLDER_TYPE_NON = 0
        const val POST_VIEW_HOLDER_TYPE_PHOTO = 1
        const val POST_VIEW_HOLDER_TYPE_VIDEO = 2
    }
}
