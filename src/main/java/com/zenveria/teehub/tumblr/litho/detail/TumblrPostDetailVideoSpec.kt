/*
 * Renders a post's video in a square Litho mount: measurement fixes a 1:1 box, each pooled
 * VideoPlayLayout is built with a control that shows progress, and mounting hands the post's video
 * and thumbnail URLs to that layout.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.content.Context
import android.view.View
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

/**
 * Up to three layouts are pooled and may be built ahead of use, so content creation takes no
 * props.
 */
@MountSpec(poolSize = 3, canPreallocate = true)
object TumblrPostDetailVideoSpec {

    @OnMeasure
    fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) {
        // Ratio 1f makes height equal width, e.g. an exact 720px width yields a 720px by 720px
        // box.
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 1f, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): VideoPlayLayout {
        val view = VideoPlayLayout(c)
        val videoControl = SimpleVideoControl(c)
        // Made visible only when the control returns a progress text view.
        videoControl.getTvProgressAndDuration()?.visibility = View.VISIBLE
        view.videoControl = videoControl
        return view
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        videoLayout: VideoPlayLayout,
        @Prop post: Post
    ) {
        // Non-video posts skip setData, so a reused layout gets no new data for them.
        if (post is VideoPost) {
            AppUIManager.uiProperty.placeHolderDrawable
            videoLayout.setData(post.video_url,post.thumbnail_url)
        }
    }



}
