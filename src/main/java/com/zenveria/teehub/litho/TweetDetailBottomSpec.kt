/*
 * Litho mount spec that hosts the tweet detail bottom bar as mountable content and keeps up to
 * five pooled instances. It measures the bar with a 1:1 aspect ratio inside the given specs. On
 * each mount it assigns the post, which repaints the whole bar. It then applies the optional text
 * size and the reply-button visibility.
 */
package com.zenveria.teehub.litho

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
import com.zenveria.teehub.business.model.Tweet

const val DETAIL_BOTTOM_BUTTON_SIZE = 24f

@MountSpec(canPreallocate = true, poolSize = 5)
object TweetDetailBottomSpec {

    @OnMeasure
    fun onMeasure(
        c: ComponentContext, layout: ComponentLayout,
        widthSpec: Int, heightSpec: Int, size: Size
    ) {
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 1f, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): TweetDetailBottomBarLayout = TweetDetailBottomBarLayout(c)

    @OnMount
    fun onMount(
        c: ComponentContext,
        button: TweetDetailBottomBarLayout,
        @Prop post: Tweet,
        @Prop(optional = true) hideReplyBtn: Boolean?,
        @Prop(optional = true) textSize: Float?
    ) {
        // Pooled bars are reused across posts, so the post is reassigned and reply visibility is
        // set on every mount.
        button.post = post
        // A null `textSize` leaves the three count labels at the size they already have.
        textSize?.let {
            button.tvReply.textSize = it
            button.tvLike.textSize = it
            button.tvRetweet.textSize = it
        }
        when {
            hideReplyBtn == true -> {
                button.ivReply.visibility = View.GONE
                button.tvReply.visibility = View.GONE
            }
            else -> {
                button.ivReply.visibility = View.VISIBLE
                // This check uses the post's own `reply_count`: with 0 replies the count label is
                // hidden while the reply icon stays visible.
                button.tvReply.visibility = if ((post.reply_count) > 0) View.VISIBLE else View.GONE
            }
        }
    }
}
