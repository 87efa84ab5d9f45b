/*
 * Shows tweets in a full-screen list with a shared-element exit animation and a mini video window.
 * The tweet at the first visible position drives three things: the current user reported after
 * each scroll, the video URL looked up by position, and the list handed to PIPWindowManager. On
 * back press, the visible row's image or video thumbnail gets the shared transition name. The
 * transition id, page index and image index are then sent over RxBus, and the back press is left
 * unconsumed so the activity can run the exit transition.
 */
package com.zenveria.teehub.business.fullscreen

import android.view.View
import com.zenveria.teehub.business.dashboard.video.VideoTweetFullscreenViewHolder
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.post.handleTweetEvent
import com.zenveria.teehub.common.fragment.BaseFullscreenListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout

open class TweetFullScreenListFragment<VM : TweetViewModel> :
    BaseFullscreenListFragment<Tweet, VM, TweetFullScreenListAdapter>() {

    /**
     * Called from onScrollDidEnd with the user of the tweet at the first visible position; it is
     * skipped when that position has no tweet or user.
     */
    var onCurrentUserChange: ((User) -> Unit)? = null
    var onUserClick: ((User) -> Boolean)? = null

    override val miniWindowEnable: Boolean
        get() = true

    /**
     * Returns null when there is no adapter or the first visible position is outside the data
     * list, because getOrNull returns null there.
     */
    val currentUser: User?
        get() {
            val del = adapter?.dataList
            return del?.getOrNull(findFirstVisiblePosition())?.user
        }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        handleTweetEvent(event)
    }

    override fun onCreateAdapter(): TweetFullScreenListAdapter {
        return TweetFullScreenListAdapter()
    }

    /**
     * Returns null when the position is out of range or the tweet has no video info, so the base
     * class gets no URL for that row.
     */
    override fun getVideoUrlAtPosition(position: Int): String? {
        val del = adapter?.dataList
        return del?.getOrNull(position)?.videoInfo?.largeVideoUrl
    }

    override fun onScrollDidEnd() {
        super.onScrollDidEnd()
        currentUser?.let {
            onCurrentUserChange?.invoke(it)
        }
    }

    /**
     * Prepares the shared element exit transition.
     * @return false, the back event is not consumed
     */
    override fun onActivityBackPressed(): Boolean {
        prepareFullscreenShareTransition()
        // Returning false leaves the back press to the activity, so its exit transition runs with
        // the views prepared above.
        return false
    }

    private fun prepareFullscreenShareTransition() {
        val rv = recyclerView
        if (rv != null) {
            // This is null when the first visible row is not laid out, and then no transition name
            // is set and no exit index is sent.
            val vh = rv.findViewHolderForLayoutPosition(findFirstVisiblePosition())
            if (vh != null) {
                // set transition name and set correct view visibility so transition
                // can be executed properly
                var imageIndex = 0
                when (vh) {
                    is PhotoTweetFullScreenViewHolder -> {
                        // For a multi-image tweet, the visible inner page is the one given the
                        // transition name, and its index is reported as the image index.
                        imageIndex = vh.layoutManager.findFirstVisibleItemPosition()
                        val innerVh = vh.recyclerView
                            .findViewHolderForLayoutPosition(imageIndex) as PhotoTweetFullScreenViewHolder.PhotoTweetFullscreenImageViewHolder
                        innerVh.viewBinding.imageView.transitionName =
                            "FULL_SCREEN_POST_TRANSITION_NAME"
                    }
                    is VideoTweetFullscreenViewHolder -> {
                        val videoLayout = vh.videoPlayLayout
                        // The video surface is hidden and the thumbnail shown, so the transition
                        // animates a still image.
                        videoLayout.videoTextureView.visibility = View.GONE
                        val imageView = videoLayout.thumbnailImageView
                        imageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                        imageView.visibility = View.VISIBLE
                    }
                }

                // A missing argument gives 0L as the transition id sent below.
                val transitionId = arguments?.getLong("EXTRA_SHARE_TRANSITION_ID") ?: 0L
                // notify the exit position of the shared element transition
                RxBus.send(
                    "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX", listOf(
                        transitionId, // transition id
                        vh.adapterPosition, // page index
                        imageIndex // image index for multi pic, default to 0
                    ))
            }
        }
    }

    override fun completeEnterMiniWindow(videoLayout: VideoPlayLayout) {
        // The mini window opens only when the list has data and shareDataKey is set, at the first
        // visible position.
        if (!adapter?.dataList.isNullOrEmpty() && !shareDataKey.isNullOrEmpty()) {
            adapter?.dataList?.let {
                PIPWindowManager.show(it, findFirstVisiblePosition())
            }
        }
    }
}
