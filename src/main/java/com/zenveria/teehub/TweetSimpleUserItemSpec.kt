/*
 * Builds the layout for one user row: a 50dp circular avatar on the left, and a column with the
 * name, an optional verified badge, the @screen_name and the description. Colors and placeholder
 * drawables are read from AppUIManager.uiProperty each time the layout is built. The row becomes
 * clickable only when handleClick is true. In that case the handler made by
 * TweetSimpleUserItem.onClickUser leads back to onClickUser here, which opens the user's detail
 * screen from the hosting activity.
 */
package com.zenveria.teehub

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
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserActivity

@LayoutSpec
object TweetSimpleUserItemSpec {

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop user: User,
                       @Prop(optional = true) handleClick: Boolean): Component {
        // The row gets 12dp of vertical padding and 15dp of horizontal padding. FLEX_START keeps
        // the avatar at the top when the text column grows taller than 50dp.
        val rootBuilder = Row.create(c)
            .paddingDip(YogaEdge.VERTICAL, 12f)
            .alignItems(YogaAlign.FLEX_START)
            .paddingDip(YogaEdge.HORIZONTAL, 15f)

        // When handleClick is false, the row has no click handler and no feed background, so taps
        // do nothing.
        if (handleClick) {
            rootBuilder.clickHandler(TweetSimpleUserItem.onClickUser(c))
            rootBuilder.background(AppUIManager.uiProperty.feedItemBgDrawable)
        }

        // flexGrow and flexShrink of 0 hold the avatar at exactly 50x50 while the text column
        // takes the rest of the width. The placeholder background shows until the image loads, and
        // fadeDuration 0 swaps the image in without a fade.
        return rootBuilder
            .child(FrescoImage.create(c)
                .widthDip(50f)
                .heightDip(50f)
                .flexShrink(0f)
                .flexGrow(0f)
                .roundingParams(RoundingParams.asCircle())
                .fadeDuration(0)
                .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                .controller(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(user.avatarOriginalUrl)
                    .build()))
            .child(Column.create(c)
                .child(Row.create(c)
                    .paddingDip(YogaEdge.HORIZONTAL, 15f)
                    .alignItems(YogaAlign.CENTER)
                    .child(Row.create(c)
                        .flexGrow(1f)
                        .alignItems(YogaAlign.CENTER)
                        .child(Row.create(c)
                            .alignItems(YogaAlign.CENTER)
                            .child(Text.create(c)
                                .flexGrow(1f)
                                .flexShrink(1f)
                                .text(user.name)
                                .maxLines(1)
                                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                                .textColor(AppUIManager.uiProperty.textColor1)
                                .textStyle(Typeface.BOLD)
                                .textSizeSp(14f)
                                .build())
                            .apply {
                                // The badge sits between the name and the handle only for verified
                                // users. apply keeps the builder chain unbroken when the badge is
                                // skipped.
                                if (user.isVerified) {
                                    child(Image.create(c).paddingDip(YogaEdge.HORIZONTAL, 2f).drawableRes(R.drawable.ic_verified))
                                }
                            }
                            .child(Text.create(c)
                                .text(" @${user.screen_name}")
                                .maxLines(1)
                                .textColor(AppUIManager.uiProperty.textColor3)
                                .textSizeSp(14f)
                                .build())
                            .build())
                        .build())
                    .build())
                .child(Text.create(c)
                        .text(user.description)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .paddingDip(YogaEdge.TOP, 5f)
                        .textSizeSp(14f)
                        .textColor(AppUIManager.uiProperty.textColor1)
                        .build())
                .build())
            .build()
    }

    /**
     * When the context is not a BaseActivity, the as? cast yields null, let is skipped and the
     * click does nothing.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(c: ComponentContext,
                    @Prop user: User) {
        (c.androidContext as? BaseActivity)?.let { TwitterUserActivity.showUserDetail(it, user) }
    }
}
