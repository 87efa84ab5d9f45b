/*
 * Builds the Litho card for one blog in the explore list. The card has a header row with a
 * circular avatar, the @-prefixed name and the title, and below it a strip of square thumbnails
 * taken from the blog's photo posts. onCreateLayout reads only the blog prop and the shared
 * AppUIManager settings. Its clickHandler sends a tap anywhere on the card to onClickItem, which
 * opens the blog page by name.
 */
package com.zenveria.teehub.tumblr.dashboard.explore.blogs.litho

import android.graphics.Typeface
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager.uiProperty
import com.zenveria.teehub.common.ui.AppUIManager.useRoundCorner
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.getBlogAvatarUrl
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.network.toPost
import com.zenveria.teehub.tumblr.network.web.model.common.Blog

@LayoutSpec
object TumblrExploreBlogLayoutSpec {

    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop blog: Blog
    ): Component {
        // The outer column adds 10dp side padding only when round corners are on, so the rounded
        // card keeps a margin from the screen edges; otherwise the card spans the full width.
        return Column.create(c).widthPercent(100f).apply {
            if (useRoundCorner) {
                paddingDip(YogaEdge.START, 10f)
                paddingDip(YogaEdge.END, 10f)
            }
        }.child(
                Column.create(c)
                        .clickHandler(TumblrExploreBlogLayout.onClickItem(c))
                        .widthPercent(100f)
                        .apply {
                            if (useRoundCorner) {
                                // The outline from the provider, together with clipToOutline,
                                // clips the background and the thumbnail strip to that outline;
                                // without clipping, the children would draw past it.
                                outlineProvider(RoundCornerViewOutlineProvider())
                                clipToOutline(true)
                            }
                        }
                        .background(uiProperty.feedItemBgDrawable)
                        .child(
                                Row.create(c).paddingDip(YogaEdge.HORIZONTAL, 12f)
                                        .paddingDip(YogaEdge.VERTICAL, 8f)
                                        .alignItems(YogaAlign.CENTER)
                                        .child(
                                                FrescoImage.create(c).widthDip(44f).heightDip(44f)
                                                        .roundingParams(RoundingParams.asCircle())
                                                        .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                                        .placeholderImage(uiProperty.placeHolderDrawable)
                                                        .controller(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                                                .setUri(blog.name?.getBlogAvatarUrl()?.let { Uri.parse(it) })
                                                                .build())
                                        )
                                        .child(
                                                Column.create(c)
                                                        .alignItems(YogaAlign.FLEX_START)
                                                        .paddingDip(YogaEdge.ALL, 10f)
                                                        .child(
                                                                Text.create(c).textStyle(Typeface.BOLD).textColor(uiProperty.textColor1).textSizeSp(16f)
                                                                        .text("@${blog.name}"))
                                                        .child(Text.create(c).textColor(uiProperty.textColor2).textSizeSp(14f).text(blog.title))
                                        )
                        )
                        .apply {
                            // The thumbnail row is built inside apply so a loop can fill it, and
                            // also then adds it to the card column. The row is added even when no
                            // photo posts exist, which leaves it empty.
                            Row.create(c).widthPercent(100f).apply {
                                // Each post is converted with toPost and kept only when the result
                                // is a PhotoPost; other post types and null conversions are
                                // skipped. Every kept image grows equally and stays square, so
                                // three photo posts in a 300dp row give three 100dp squares.
                                blog.posts?.forEach { it.toPost()?.let { it as? PhotoPost }?.let {
                                    // Only the first photo's original_size url is used; a post
                                    // with no photos, or no original_size, gets a null uri.
                                    child(
                                            FrescoImage.create(c).flexGrow(1.0f).aspectRatio(1.0f)
                                                    .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                                    .placeholderImage(uiProperty.placeHolderDrawable)
                                                    .controller(Fresco.newDraweeControllerBuilder()
                                                            .setAutoPlayAnimations(true)
                                                            .setUri(it.photos?.firstOrNull()?.original_size?.url)
                                                            .build())
                                                    )
                                } }
                            }.also { child(it) }
                        }
        ).build()
    }

    /**
     * Runs on a tap on the card. A blog without a name does nothing; otherwise its page is opened
     * from the component's Android context.
     */
    @OnEvent(ClickEvent::class)
    fun onClickItem(
            c: ComponentContext,
            @Prop blog: Blog
    ) {
        blog.name?.run {
            TumblrBlogPageActivity.showBlogPage(c.androidContext, this)
        }
    }
}
