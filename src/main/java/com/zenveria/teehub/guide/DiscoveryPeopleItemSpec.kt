/*
 * Renders one cell of the discovery people strip as a padded, centered column: a 60dp image, a
 * one-line name and an action label. When isProVersion is false and the cell is the last one, all
 * three parts turn into an upgrade prompt, and tapping the image opens UpgradeToProActivity.
 * Otherwise the circular avatar opens the user detail screen, and the label shows either a plain
 * following state or a tappable follow button. The click methods are reached through the generated
 * DiscoveryPeopleItem handlers, and each one reads the user prop of the cell that was tapped.
 */
package com.zenveria.teehub.guide

import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.widget.ImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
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
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.textColor2
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.pro.UpgradeToProActivity

@LayoutSpec
object DiscoveryPeopleItemSpec {

    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop user: User,
            @Prop isLast: Boolean
    ): Component {
        val column = Column.create(c)
                .paddingDip(YogaEdge.HORIZONTAL, 10f)
                .paddingDip(YogaEdge.VERTICAL, 10f)
                .alignItems(YogaAlign.CENTER)
                .child(
                        if (!ProVersionManager.isProVersion && isLast) {
                            // This lock tile replaces the avatar. The same non-pro-and-last test
                            // is repeated for the name text and for the label below, so all three
                            // switch together.
                            Image.create(c)
                                    .widthDip(60f)
                                    .heightDip(60f)
                                    .backgroundRes(R.drawable.bg_oval_yellow)
                                    .drawableRes(R.drawable.ic_pro_lock)
                                    .scaleType(ImageView.ScaleType.CENTER)
                                    .clickHandler(DiscoveryPeopleItem.onClickUpgrade(c))
                                    .build()
                        } else {
                            // The avatar is loaded from avatarOriginalUrl and clipped to a circle,
                            // with the theme placeholder drawable as its background. Animated
                            // images play automatically.
                            FrescoImage.create(c)
                                    .widthDip(60f)
                                    .heightDip(60f)
                                    .roundingParams(RoundingParams.asCircle())
                                    .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                                    .controller(
                                            Fresco.newDraweeControllerBuilder()
                                                    .setAutoPlayAnimations(true)
                                                    .setUri(user.avatarOriginalUrl)
                                                    .build()
                                    )
                                    .clickHandler(DiscoveryPeopleItem.onClickItem(c))
                                    .build()
                        }
                )
                .child(
                        Text.create(c)
                                .textColor2()
                                .text(if (!ProVersionManager.isProVersion && isLast) {
                                    "More"
                                } else {
                                    // The name is capped at 60dp to match the image width and cut
                                    // to one line with a trailing ellipsis, so a long name cannot
                                    // widen the cell.
                                    user.name
                                })
                                .maxWidthDip(60f)
                                .textSizeSp(10f)
                                .textStyle(Typeface.BOLD)
                                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                                .maxLines(1)
                                .paddingDip(YogaEdge.HORIZONTAL, 10f)
                                .paddingDip(YogaEdge.VERTICAL, 5f)
                                .ellipsize(TextUtils.TruncateAt.END)
                                .build()
                )
        // This is the shared base for the action label. The branch below sets its text and
        // colours, and only the follow case adds a click handler.
        val label = Text.create(c)
                .textSizeSp(10f)
                .isSingleLine(true)
                .maxLines(1)
                .paddingDip(YogaEdge.VERTICAL, 5f)
                .textStyle(Typeface.BOLD)
        // The upgrade case is checked first, so in a non-pro build the last cell never shows its
        // user's follow state.
        if (!ProVersionManager.isProVersion && isLast) {
            label.textRes(R.string.iap_item_upgrade)
            label.paddingDip(YogaEdge.HORIZONTAL, 15f)
            label.textColorRes(R.color.textBlack)
            label.backgroundRes(R.drawable.bg_circle_corner_yellow)
        } else if (user.isFollowing) {
            // An already-followed user gets a plain label with no padding, background or click
            // handler, so tapping it does nothing.
            label.textRes(R.string.common_following)
            label.textColor(AppUIManager.uiProperty.textColor3)
        } else {
            label.textRes(R.string.command_follow)
            label.paddingDip(YogaEdge.HORIZONTAL, 15f)
            label.textColorRes(R.color.textBlack)
            label.backgroundRes(R.drawable.bg_circle_corner_yellow)
            // The tag carries the user's id_str. For example, id_str "42" gives
            // "Follow_Button_42", which keeps each user's follow button distinct.
            label.viewTag("Follow_Button_${user.id_str}")
            label.clickHandler(DiscoveryPeopleItem.onClickFollow(c))
        }
        column.child(label.build())
        return column.build()
    }

    @OnEvent(ClickEvent::class)
    fun onClickItem(
            c: ComponentContext,
            @Prop user: User
    ) {
        // getTopActivity can return null, and in that case the tap is ignored instead of opening
        // the detail screen.
        ActivityLifecycleManager.getTopActivity()?.let {
            TwitterUserActivity.showUserDetail(it, user)
        }
    }

    @OnEvent(ClickEvent::class)
    fun onClickFollow(
            c: ComponentContext,
            @Prop user: User
    ) {
        // This only sends the follow request and does not change the cell. The label switches to
        // the following state only when the list is rendered again with this user's isFollowing
        // set to true.
        TwitterRequest.follow(user.id_str)
    }

    @OnEvent(ClickEvent::class)
    fun onClickUpgrade(
            c: ComponentContext
    ) {
        UpgradeToProActivity.show()
    }

}
