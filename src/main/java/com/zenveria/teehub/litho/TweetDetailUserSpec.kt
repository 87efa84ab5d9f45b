/*
 * Renders a tweet's author header: a round 40dp avatar with an optional verified badge, then the
 * name, an optional relative time and menu arrow, and the screen name beneath. Tapping the row
 * opens the author's profile, and the arrow has its own handler for the tweet's link actions.
 * TweetDetailItem enables showTime only for main content, so quoted cards omit the time and arrow.
 */
package com.zenveria.teehub.litho

import android.graphics.Typeface
import com.facebook.drawee.backends.pipeline.Fresco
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
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.showTweetLinkOperation
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils

@LayoutSpec
object TweetDetailUserSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Tweet,
        @Prop(optional = true) showTime: Boolean
    ): Component {
        // The avatar column never shrinks, so it keeps its 40dp. The text column grows to fill the
        // rest, starting 10dp after the avatar.
        return Row.create(c)
            .clickHandler(TweetDetailUser.onClickUser(c))
            .paddingDip(YogaEdge.HORIZONTAL, 15f)
            .alignItems(YogaAlign.CENTER)
            .child(Column.create(c)
                .flexShrink(0f)
                .child(
                    FrescoImage.create(c)
                        .widthDip(40f)
                        .heightDip(40f)
                        .roundingParams(RoundingParams.asCircle())
                        .fadeDuration(0)
                        .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                        .controller(
                            Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(post.user?.avatarOriginalUrl)
                                .build())
                ).apply {
                    // The comparison with true treats a null user or null flag as not verified.
                    // The badge is absolutely positioned at the avatar's bottom-right corner,
                    // overlapping it.
                    if (post.user?.isVerified == true) {
                        child(
                            Image.create(c)
                                .drawableRes(R.drawable.ic_verified)
                                .positionType(YogaPositionType.ABSOLUTE)
                                .positionDip(YogaEdge.RIGHT, 0f)
                                .positionDip(YogaEdge.BOTTOM, 0f)
                        )
                    }
                }
            ).child(Column.create(c)
                .flexGrow(1f)
                .marginDip(YogaEdge.LEFT, 10f)
                .child(
                    Row.create(c)
                        .alignItems(YogaAlign.CENTER)
                        .child(Text.create(c)
                            .flexShrink(1f)
                            .text(post.user?.name)
                            .maxLines(1)
                            .textColor(AppUIManager.uiProperty.textColor1)
                            .textStyle(Typeface.BOLD)
                            .textSizeSp(15f)
                        ).apply {
                            // The name may shrink and truncates to one line, while the time never
                            // shrinks. This keeps the time fully visible next to a long name. The
                            // time also grows, which pushes the arrow to the row's right end.
                            if (showTime) {
                                child(Text.create(c)
                                    .textSizeSp(14f)
                                    .flexShrink(0f)
                                    .flexGrow(1f)
                                    .maxLines(1)
                                    .textColor(AppUIManager.uiProperty.textColor3)
                                    .text(" \u00b7 " + BaseUtils.getRelativeTime(post.created_at)))
                                // The arrow has its own click handler, onClickMore, separate from
                                // the row's onClickUser.
                                child(Image.create(c)
                                    .flexShrink(0f)
                                    .paddingDip(YogaEdge.LEFT, 10f)
                                    .drawableRes(R.drawable.ic_arrow_down)
                                    .clickHandler(TweetDetailUser.onClickMore(c))
                                )
                            }
                        }
                ).child(
                    Text.create(c)
                        .text("@" + post.user?.screen_name)
                        .maxLines(1)
                        .textColor(AppUIManager.uiProperty.textColor3)
                        .textSizeSp(14f)))
            .build()
    }

    /**
     * This does nothing unless the context is a BaseActivity and the post has a user.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(
        c: ComponentContext,
        @Prop post: Tweet) {
        (c.androidContext as? BaseActivity)?.let { activity ->
            post.user?.let { user ->
                TwitterUserActivity.showUserDetail(activity, user)
            }
        }
    }

    /**
     * This passes the whole post, not its user, to the link-operation action.
     */
    @OnEvent(ClickEvent::class)
    fun onClickMore(
        c: ComponentContext,
        @Prop post: Tweet) {
            post.showTweetLinkOperation()
    }
}
