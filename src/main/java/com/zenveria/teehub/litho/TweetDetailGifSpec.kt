/*
 * Litho mount spec that plays a tweet's video media in a `VideoPlayLayout` fitted with a
 * `TweetGifControl`. It measures at a 1:1 aspect ratio and pools up to three layouts. On mount it
 * loads the first media entry's video address and image address, then sets the texture view's
 * ratio from that entry. It returns early when the post has no video or no media list.
 */
package com.zenveria.teehub.litho

import android.content.Context
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout

@MountSpec(canPreallocate = true, poolSize = 3)
object TweetDetailGifSpec {

    @OnMeasure
    fun onMeasure(
        c: ComponentContext, layout: ComponentLayout,
        widthSpec: Int, heightSpec: Int, size: Size
    ) {
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 1f, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): VideoPlayLayout = VideoPlayLayout(c).apply {
        videoControl = TweetGifControl(c)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        videoLayout: VideoPlayLayout, @Prop post: Tweet
    ) {
        if (!post.hasVideo) return
        // Only the first media entry is used. The mount stops when `extended_entities` or
        // `mediaList` is null.
        val media = post.extended_entities?.mediaList?.first() ?: return
        videoLayout.setData(media.video_info?.largeVideoUrl, media.media_url_https)
        // `mediaRatio` is converted to Float so the texture view can size the video to match the
        // media.
        videoLayout.videoTextureView.setVideoRatio(media.mediaRatio.toFloat())
    }

}
