/*
 * Litho mount spec for a square TumblrPostDetailButton, where each mount copies the post and an
 * integer button type onto the button it is given.
 */
package com.zenveria.teehub.tumblr.litho.detail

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
import com.zenveria.teehub.tumblr.model.post.Post

@MountSpec
object TumblrPostFeedLithoButtonSpec {

    @OnMeasure
    fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) {
        //ratio 1:1 = 1f
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 1f, size)
    }

    /**
     * Built with no props, so the same view can be reused and reassigned on later mounts.
     */
    @OnCreateMountContent
    fun onCreateMountContent(c: Context): TumblrPostDetailButton {
        return TumblrPostDetailButton(c)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        button: TumblrPostDetailButton,
        @Prop type: Int,
        @Prop post: Post
    ) {
        // Both props are overwritten on every mount because the button instance may come from an
        // earlier mount of another post.
        button.post = post
        button.type = type
    }
}
