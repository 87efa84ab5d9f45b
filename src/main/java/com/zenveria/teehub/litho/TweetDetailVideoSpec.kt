/*
 * Renders a tweet's first video as a Litho mount component inside a pooled VideoPlayLayout.
 * onMeasure sizes the component, onCreateMountContent builds the layout once per pooled instance,
 * and onMount binds that instance to the tweet. When the video is playing, a tap opens the
 * fullscreen viewer with the thumbnail view as the shared element. It also registers a one-shot
 * exit callback on the host activity; when the transition ends, the callback restarts playback in
 * the shared view's parent layout.
 */
package com.zenveria.teehub.litho

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.app.SharedElementCallback
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.twitter.TweetSimpleMedia
import com.zenveria.teehub.twitter.TwitterOnlyMediaFullscreenScanActivity

/**
 * Up to three layouts are pooled and can be created ahead of time, so onCreateMountContent must
 * not depend on any tweet data.
 */
@MountSpec(canPreallocate = true, poolSize = 3)
object TweetDetailVideoSpec {
    @OnMeasure
    fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) {
        // A ratio of 1 makes the box square: for example, an exact width of 720 px yields a 720 px
        // height when the height spec leaves room.
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 1f, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): VideoPlayLayout {
        val videoPlayLayout = VideoPlayLayout(c)
        videoPlayLayout.thumbnailPlaceHolder = AppUIManager.uiProperty.placeHolderDrawable
        val simpleControl = SimpleVideoControl(c)
        // The simple control is reused across mounts, so the progress and duration text is
        // switched on here once rather than on every bind.
        simpleControl.getTvProgressAndDuration()?.visibility = View.VISIBLE
        videoPlayLayout.videoControl = simpleControl
        return videoPlayLayout
    }


    @OnMount
    fun onMount(
        c: ComponentContext,
        videoLayout: VideoPlayLayout,
        @Prop post: Tweet
    ) {
        if (post.hasVideo) {
            // Only the first media entry is bound, and a tweet whose media list is absent leaves
            // the layout unbound.
            val media = post.extended_entities?.mediaList?.first() ?: return
            videoLayout.setData(media.video_info?.largeVideoUrl, media.media_url_https)
            videoLayout.videoTextureView.setVideoRatio(media.mediaRatio.toFloat())
            videoLayout.videoControl?.getVideoGestureView()?.onSingleTapped = {
                if (videoLayout.isPlaying()) {
                    // Copies the current frame into the thumbnail view so the shared-element
                    // transition shows the paused frame instead of the poster image.
                    videoLayout.thumbnailImageView.setImageBitmap(videoLayout.videoTextureView.bitmap)
                    // A one-item list opened at index 0, with the thumbnail view as the shared
                    // element.
                    TwitterOnlyMediaFullscreenScanActivity.showFullscreen(mutableListOf(
                        TweetSimpleMedia(
                            post.mainTweet,
                            videoLayout.thumbnailUrl,
                            null,
                            videoLayout.videoUrl
                        )
                    ), 0, videoLayout.thumbnailImageView)

                    (videoLayout.context as? BaseActivity)?.setExitSharedElementCallback(object : SharedElementCallback() {
                            override fun onSharedElementEnd(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
                                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                                // Names are cleared after the transition so no stale
                                // shared-element name stays on these views.
                                sharedElements?.forEach { it.transitionName = null }
                                (sharedElements?.firstOrNull()?.parent as? VideoPlayLayout)?.play()
                                (videoLayout.context as? Activity)?.setExitSharedElementCallback(null)
                            }
                        })

                    // True reports the tap as handled; when the video is not playing, false leaves
                    // it unhandled.
                    true
                } else false
            }
        }
    }


}
