/*
 * Litho layout spec for a row showing one user: a round 50 dp avatar, then a column with the name
 * line and the description below it. The name line puts the bold name first, then an optional
 * verified badge, then the grey " @screen_name". When the optional handleClick prop is true, the
 * row also gets the feed item background and a click handler. That handler is onClickUser, reached
 * through the TweetSimpleUserItem component built from this spec, and it opens the user's detail
 * screen. Colours and drawables come from AppUIManager.uiProperty at layout time.
 */
package com.zenveria.teehub.twitter

import android.graphics.Typeface
import android.text.Layout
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
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.ui.AppUIManager

@LayoutSpec
object TweetSimpleUserItemSpec {
    /**
     * user is required, while handleClick is optional and is false when not supplied, which leaves
     * the row non-clickable.
     */
    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop user: User,
            @Prop(optional = true) handleClick: Boolean
    ): Component {
        // Children are aligned to the top, so the avatar stays level with the name when the
        // description wraps onto several lines. The avatar is a fixed 50×50 dp with flexGrow and
        // flexShrink set to 0, so the text column cannot squeeze it. It loads avatarOriginalUrl
        // with animations autoplaying and no fade, and shows the placeholder drawable as
        // background until the image is drawn.
        return Row.create(c)
                .alignItems(YogaAlign.FLEX_START)
                .paddingDip(YogaEdge.HORIZONTAL, 15f)
                .paddingDip(YogaEdge.VERTICAL, 12f)
                .apply {
                    // Without handleClick the row gets neither a click handler nor the feed item
                    // background, so taps on it do nothing.
                    if (handleClick) {
                        // The handler is bound to this context, and the event reaches onClickUser
                        // with the same user prop.
                        clickHandler(TweetSimpleUserItem.onClickUser(c))
                        background(AppUIManager.uiProperty.feedItemBgDrawable)
                    }
                }
                .child(
                        FrescoImage.create(c)
                                .controller(
                                        Fresco.newDraweeControllerBuilder()
                                                .setAutoPlayAnimations(true)
                                                .setUri(user.avatarOriginalUrl)
                                                .build())
                                .fadeDuration(0)
                                .widthDip(50f)
                                .heightDip(50f)
                                .roundingParams(RoundingParams.asCircle())
                                .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                                .flexShrink(0f)
                                .flexGrow(0f))
                .child(
                        Column.create(c)
                                .child(
                                        Row.create(c)
                                                .alignItems(YogaAlign.CENTER)
                                                .paddingDip(YogaEdge.HORIZONTAL, 15f)
                                                .child(
                                                        Row.create(c)
                                                                .alignItems(YogaAlign.CENTER)
                                                                .flexGrow(1f)
                                                                .child(
                                                                        Row.create(c)
                                                                                .alignItems(YogaAlign.CENTER)
                                                                                .child(
                                                                                        Text.create(c)
                                                                                                .flexGrow(1f)
                                                                                                .flexShrink(1f)
                                                                                                .text(user.name)
                                                                                                .maxLines(1)
                                                                                                .textAlignment(
                                                                                                        Layout.Alignment.ALIGN_CENTER)
                                                                                                .textColor(AppUIManager.uiProperty.textColor1)
                                                                                                .textSizeSp(14f)
                                                                                                .textStyle(Typeface.BOLD))
                                                                                .apply {
                                                                                    // The badge sits between the name and the screen
                                                                                    // name with 2 dp horizontal padding; unverified
                                                                                    // users get no badge, so " @screen_name" follows the
                                                                                    // name directly. The name text can grow and shrink
                                                                                    // and is limited to one line.
                                                                                    if (user.isVerified) {
                                                                                        child(
                                                                                                Image.create(c)
                                                                                                        .drawableRes(R.drawable.ic_verified)
                                                                                                        .paddingDip(
                                                                                                                YogaEdge.HORIZONTAL,
                                                                                                                2f)
                                                                                        )
                                                                                    }
                                                                                }
                                                                                .child(
                                                                                        Text.create(c)
                                                                                                .text(" @${user.screen_name}")
                                                                                                .maxLines(1)
                                                                                                .textColor(AppUIManager.uiProperty.textColor3)
                                                                                                .textSizeSp(14f))
                                                                )
                                                ))
                                .child(
                                        Text.create(c)
                                                .text(user.description)
                                                .textSizeSp(14f)
                                                .paddingDip(YogaEdge.HORIZONTAL, 15f)
                                                .paddingDip(YogaEdge.TOP, 5f)
                                                .textColor(AppUIManager.uiProperty.textColor1)
                                ))
                .build()
    }

    /**
     * Runs when the row is tapped, which only happens for rows built with handleClick true.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(
            c: ComponentContext,
            @Prop user: User) {
        val androidContext = c.androidContext
        // Only a BaseActivity host opens the user detail screen; with any other Android context
        // the click is ignored.
        if (androidContext is BaseActivity) {
            TwitterUserActivity.showUserDetail(androidContext, user)
        }
    }
}
