/*
 * Holds one VideoPlayLayout for the life of the holder, built with a custom gesture view and
 * placed in the binding's media container. layoutPost points it at each bound post's video,
 * thumbnail and ratio. toggleFullScreenState keeps the bottom progress bar in step with
 * isFullScreen, and onViewRecycled pauses the video and clears the texture. Taps reach the holder
 * only through the gesture view handlers that init sets.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.view.View
import android.widget.FrameLayout
import com.zenveria.teehub.common.component.LeftDragGestureView
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBinding
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.TumblrRequest

/**
 * Fullscreen page for a video post: the video fills the media container, a single tap toggles the
 * fullscreen state and a double tap likes the post.
 */
class VideoPostFullScreenViewHolder(viewBinding: ItemTumblrPostFullscreenBinding) : PostFullscreenViewHolder(viewBinding) {

    /**
     * The control's default gesture view is replaced with a LeftDragGestureView.
     */
    val videoPlayLayout = VideoPlayLayout(itemView.context).apply {
        videoControl = object : SimpleVideoControl(context) {
            override fun onCreateVideoGestureView(): VideoGestureView {
                return LeftDragGestureView(context)
            }
        }
    }

    /**
     * When set, the thin bottom progress bar is hidden while the page is in fullscreen state.
     */
    var hideBottomProgressInFullscreen = true

    init {
        // Keeps the display awake while this layout is shown, so the screen timeout does not cut
        // playback.
        videoPlayLayout.keepScreenOn = true
        videoPlayLayout.isFocusable = false
        // Both -1 values are MATCH_PARENT, so the video fills the container in both directions.
        viewBinding.flMediaContainer.addView(videoPlayLayout, FrameLayout.LayoutParams(-1, -1))
        videoPlayLayout.videoControl?.getVideoGestureView()?.onSingleTapped = {
            toggleFullScreenState()
            true
        }

        // The binding's progress, duration and seek bar drive this video.
        videoPlayLayout.videoControl?.apply {
            setTvProgress(viewBinding.postFullscreenVideoControl.tvProgress)
            setTvDuration(viewBinding.postFullscreenVideoControl.tvDuration)
            setVideoSeekBar(viewBinding.postFullscreenVideoControl.videoSeekBar)
            getVideoGestureView()?.doubleTappedHandler = {
                BaseViewUtils.fullscreenLikeAnimation(videoPlayLayout.context)
                // A double tap only likes the post, it never unlikes it.
                if (post?.liked != true) {
                    // Reached only when the post is not already liked, so this request is a like.
                    TumblrRequest.likeOrUnlikePost(post)
                    viewBinding.layoutPostOperation.setUpLikeState()
                }
                true
            }
            // Starts visible; when hideBottomProgressInFullscreen is set, toggleFullScreenState
            // hides it in fullscreen.
            getBottomProgress()?.visibility = View.VISIBLE
        }
    }

    override fun layoutPost() {
        super.layoutPost()
        // The texture is reset on every bind, so no frame of the previous post remains.
        videoPlayLayout.resetVideoTexture()
        // A post that is not a VideoPost gives null URLs and a ratio of 1.
        val videoPost = post as? VideoPost
        videoPlayLayout.setData(videoPost?.video_url, videoPost?.thumbnail_url)
        // A 1280 by 720 thumbnail gives about 1.78.
        videoPlayLayout.videoTextureView.videoRatio = videoPost?.videoRatio ?: 1f
        viewBinding.layoutPostOperation.viewBinding.tvIndicator.visibility = View.GONE
        viewBinding.layoutPostOperation.viewBinding.btnGooglePhoto.url = videoPost?.video_url
        // The big play button is hidden again on every bind.
        videoPlayLayout.videoControl?.getBtnBigPlay()?.visibility = View.GONE
    }

    override fun toggleFullScreenState() {
        // super runs first, so isFullScreen already holds the new state when it is read below.
        super.toggleFullScreenState()
        if (hideBottomProgressInFullscreen) {
            videoPlayLayout.videoControl?.getBottomProgress()?.visibility =
                if (isFullScreen) View.GONE else View.VISIBLE
        }
    }

    override fun onViewRecycled() {
        // Pausing before the reset means a recycled holder neither keeps playing nor shows the old
        // frame.
        videoPlayLayout.pause()
        videoPlayLayout.resetVideoTexture()
    }
}
