/*
 * Builds one Litho row for a tweet's author: a round 20dp avatar loaded through Fresco, the bold
 * name, a verified badge, the "@screen_name" handle and, when asked, the relative time and a down
 * arrow. Tapping the row calls onClickUser, which opens the author's profile. Tapping the arrow
 * calls onClickMore, which hands the tweet to showTweetLinkOperation. Litho generates
 * TweetSimpleDetailUser from this spec, and its onClickUser and onClickMore handlers send clicks
 * back to the methods here with the same post prop.
 */
package com.zenveria.teehub.litho.simple

import android.graphics.Typeface
import android.text.Layout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.ClickEvent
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
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.showTweetLinkOperation
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils

/**
 * Litho generates the TweetSimpleDetailUser component from this spec, and that class is what the
 * layout refers to for its click handlers.
 */
@LayoutSpec
object TweetSimpleDetailUserSpec {

    /**
     * showTime is an optional Boolean prop, so leaving it out gives false and the row then shows
     * no time and no arrow.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Tweet,
        @Prop(optional = true) showTime: Boolean
    ): Component {
        // The whole row is clickable, but the arrow image sets its own handler, so a tap on the
        // arrow goes to onClickMore and not to the profile.
        return Row.create(c)
            .clickHandler(TweetSimpleDetailUser.onClickUser(c))
            .paddingDip(YogaEdge.HORIZONTAL, 15f)
            .alignItems(YogaAlign.CENTER)
            .child(
                FrescoImage.create(c)
                    .widthDip(20f)
                    .heightDip(20f)
                    .flexShrink(0f)
                    .roundingParams(RoundingParams.asCircle())
                    .fadeDuration(0)
                    .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                    .controller(
                        Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(post.user?.avatarOriginalUrl)
                            .build()
                    )
            )
            .child(
                Row.create(c)
                    .flexGrow(1f)
                    .marginDip(YogaEdge.LEFT, 5f)
                    .alignItems(YogaAlign.CENTER)
                    .child(
                        Row.create(c)
                            .alignItems(YogaAlign.BASELINE)
                            .child(
                                Text.create(c)
                                    .flexGrow(1f)
                                    .flexShrink(1f)
                                    .text(post.user?.name)
                                    .maxLines(1)
                                    .textAlignment(Layout.Alignment.ALIGN_CENTER)
                                    .textColor(AppUIManager.uiProperty.textColor1)
                                    .textStyle(Typeface.BOLD)
                                    .textSizeSp(14f)
                            )
                            .apply {
                                // verified
                                if (post.user?.isVerified == true) {
                                    // This sits inside apply because child adds to the same
                                    // builder and apply returns it, so the chain goes on. The
                                    // badge is added only when isVerified is exactly true; a null
                                    // user or a null flag leaves it out. flexShrink(0) keeps its
                                    // 16dp size when the name is long.
                                    child(
                                        Image.create(c)
                                            .flexShrink(0f)
                                            .paddingDip(YogaEdge.HORIZONTAL, 2f)
                                            .widthDip(16f)
                                            .heightDip(16f)
                                            .drawableRes(R.drawable.ic_verified)
                                    )
                                }
                            }
                            .child(
                                Text.create(c)
                                    .text(" @${post.user?.screen_name}")
                                    .maxLines(1)
                                    .textColor(AppUIManager.uiProperty.textColor3)
                                    .textSizeSp(14f)
                            )
                    )
                    .apply {
                        // Both the time and the arrow depend on showTime, so callers that leave it
                        // unset get a row with only the avatar, name and handle.
                        if (showTime) {
                            // The time text grows to fill the leftover width, which pushes the
                            // arrow to the far edge. The " · " prefix separates it from the
                            // handle, for example " · 5m".
                            child(
                                Text.create(c)
                                    .textSizeSp(14f)
                                    .flexShrink(0f)
                                    .flexGrow(1f)
                                    .maxLines(1)
                                    .textAlignment(Layout.Alignment.ALIGN_NORMAL)
                                    .textColor(AppUIManager.uiProperty.textColor3)
                                    .text(" · ${BaseUtils.getRelativeTime(post.created_at)}")
                            )
                            // heightPercent(100) makes the arrow as tall as the row, so the whole
                            // height is a tap target, and the left padding keeps it apart from the
                            // time.
                            child(
                                Image.create(c)
                                    .flexShrink(0f)
                                    .paddingDip(YogaEdge.LEFT, 10f)
                                    .drawableRes(R.drawable.ic_arrow_down)
                                    .heightPercent(100f)
                                    .clickHandler(TweetSimpleDetailUser.onClickMore(c))
                            )
                        }
                    }
            ).build()
    }

    /**
     * The tap does nothing unless the Android context is a BaseActivity and the tweet has a user,
     * because showUserDetail needs both.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(
        c: ComponentContext,
        @Prop post: Tweet
    ) {
        (c.androidContext as? BaseActivity)
            ?.let { activity ->
                post.user?.let { user ->
                    TwitterUserActivity.showUserDetail(activity, user)
                }
            }
    }

    @OnEvent(ClickEvent::class)
    fun onClickMore(
        c: ComponentContext,
        @Prop post: Tweet
    ) {
        // Only the post prop is passed on; what happens next is decided entirely by the
        // showTweetLinkOperation extension.
        post.showTweetLinkOperation()
    }
}
