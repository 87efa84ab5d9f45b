/*
 * Shows the first media item of a tweet on a fullscreen pager page by putting a video player
 * layout into the media container. The constructor wires the player once: single tap goes to
 * toggleFullScreenState, double tap likes, and the progress, duration and seek bar views come from
 * the binding. setUpMediaLayout then loads the media of each tweet that is bound. onViewRecycled
 * pauses the player and resets it when the holder is reused.
 */
package com.zenveria.teehub.business.dashboard.video

import android.view.View
import android.widget.FrameLayout
import com.zenveria.teehub.baselib.download.videoDownloadUrl
import com.zenveria.teehub.business.fullscreen.TweetFullScreenViewHolder
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.component.LeftDragGestureView
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding

class VideoTweetFullscreenViewHolder(viewBinding: ItemTwitterPostFullScreenBinding) :
        TweetFullScreenViewHolder(viewBinding) {

    /**
     * The player's control uses LeftDragGestureView as its gesture view, so the single tap, double
     * tap and scroll-to-seek hooks set below are all attached to that view.
     */
    val videoPlayLayout = VideoPlayLayout(itemView.context).apply {
        videoControl = object : SimpleVideoControl(context) {
            override fun onCreateVideoGestureView(): VideoGestureView {
                return LeftDragGestureView(context)
            }
        }
    }

    init {
        videoPlayLayout.apply {
            // The screen stays awake while this layout is attached, and the player does not take
            // focus.
            setKeepScreenOn(true)
            setFocusable(false)
        }
        // -1 is MATCH_PARENT, so the player fills the media container in both directions.
        viewBinding.flMediaContainer.addView(videoPlayLayout, FrameLayout.LayoutParams(-1, -1))
        // Returning true reports the tap as handled.
        videoPlayLayout.videoControl?.getVideoGestureView()?.onSingleTapped = {
            toggleFullScreenState()
            true
        }

        // The separate control panel stays hidden, but its progress, duration and seek bar views
        // are still passed to the video control below. The combined progress text goes to
        // tvIndicator, which setUpMediaLayout shows only for type "video".
        viewBinding.postFullscreenVideoControl.root.visibility = View.GONE
        videoPlayLayout.apply {
            thumbnailPlaceHolder = null
            videoControl?.apply {
                setTvProgress(viewBinding.postFullscreenVideoControl.tvProgress)
                setTvDuration(viewBinding.postFullscreenVideoControl.tvDuration)
                setTvProgressAndDuration(viewBinding.tvIndicator)
                setVideoSeekBar(viewBinding.postFullscreenVideoControl.videoSeekBar)
                // Double tap plays the like animation and favorites the tweet unless it is already favorited
                getVideoGestureView()?.doubleTappedHandler = {
                    BaseViewUtils.fullscreenLikeAnimation(videoPlayLayout.context)
                    if (tweet?.mainTweet?.favorited != true) {
                        TwitterRequest.createOrDestroyFavorite(tweet?.mainTweet)
                    }
                    true
                }
                getBottomProgress()?.visibility = View.VISIBLE
            }
        }
    }

    override fun toggleFullScreenState() {
        super.toggleFullScreenState()
    }

    /**
     * Resets the texture before loading, so a holder reused for another tweet does not carry the
     * previous surface. The player gets the large video URL, the https thumbnail and the media's
     * ratio only when the tweet has video and at least one media item.
     */
    override fun setUpMediaLayout(mediaPost: Tweet?) {
        videoPlayLayout.resetVideoTexture()
        if (mediaPost != null && mediaPost.hasVideo) {
            mediaPost.extended_entities?.mediaList?.firstOrNull()?.let { media ->
                videoPlayLayout.apply {
                    setData(media.video_info?.largeVideoUrl, media.media_url_https)
                    videoTextureView.videoRatio = media.mediaRatio.toFloat()
                }
                // Only type "video" shows the indicator and allows scrolling to seek. Any other
                // type hides the indicator and turns seeking off. The control panel stays hidden
                // in both branches.
                if (media.type == "video") {
                    viewBinding.tvIndicator.visibility = View.VISIBLE
                    viewBinding.postFullscreenVideoControl.root.visibility = View.GONE
                    videoPlayLayout.videoControl?.getVideoGestureView()?.scrollToChangePosition = true
                } else {
                    viewBinding.tvIndicator.visibility = View.GONE
                    viewBinding.postFullscreenVideoControl.root.visibility = View.GONE
                    videoPlayLayout.videoControl?.getVideoGestureView()?.scrollToChangePosition = false
                }
            }
            // This is set outside the let block, so it applies even when the media list is empty.
            // For a null tweet or one without video, the button keeps the URL from an earlier
            // bind.
            viewBinding.btnGooglePhoto.url = mediaPost.videoDownloadUrl()
        }
        // The big play button is hidden on every bind, including a null tweet.
        videoPlayLayout.videoControl?.getBtnBigPlay()?.visibility = View.GONE
    }

    /**
     * Pauses playback before resetting the texture, so a recycled holder stops its old video.
     */
    override fun onViewRecycled() {
        videoPlayLayout.pause()
        videoPlayLayout.resetVideoTexture()
    }
}
