/*
 * Renders one special-following entry as a tappable Litho row: a round Fresco avatar, a column
 * with the name and an optional relative "Last Update" time, and a yellow "+N" badge when there
 * are unseen posts. Every value shown comes from the single SpecialFollowing prop, and the name
 * falls back to userId when userName is null. The layout wires only the onClickItem handler, which
 * opens the user's page. onClickNotification also opens the page and then deletes the entry from
 * the database on the io scheduler.
 */
package com.zenveria.teehub.special

import android.graphics.Typeface
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.Border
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
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.ResourceUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@LayoutSpec
object SpecialFollowingItemSpec {

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop specialFollowing: SpecialFollowing): Component {

        // Each row draws a 1px bottom border in the tertiary background colour, so stacked rows
        // show separators. Colours and drawables are read from AppUIManager.uiProperty each time
        // the layout is built.
        return Row
            .create(c)
            .clickHandler(SpecialFollowingItem.onClickItem(c))
            .border(
                Border.create(c).widthPx(YogaEdge.BOTTOM, 1)
                    .color(YogaEdge.BOTTOM, AppUIManager.uiProperty.tertiaryBackgroundColor).build()
            )
            .paddingDip(YogaEdge.ALL, 15F)
            .background(AppUIManager.uiProperty.feedItemBgDrawable)
            .alignItems(YogaAlign.CENTER)
            .child( // avatar image
                FrescoImage.create(c)
                    .widthDip(40F)
                    .heightDip(40F)
                    .roundingParams(RoundingParams.asCircle())
                    .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                    .controller(
                        Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(specialFollowing.userAvatar)
                            .build()
                    )
            )
            .child( // profile section
                Column.create(c)
                    .flexGrow(1F)
                    .paddingDip(YogaEdge.HORIZONTAL, 15F)
                    .child( // name
                        Text.create(c)
                            .textSizeSp(15F)
                            .textStyle(Typeface.BOLD)
                            .textColor(AppUIManager.uiProperty.textColor2)
                            .text(specialFollowing.userName ?: specialFollowing.userId)
                    )
                    .apply {
                        // A null time counts as 0, so an entry that has never recorded a post
                        // shows only its name. Any positive millisecond value adds a second line,
                        // such as "Last Update: " followed by BaseUtils' relative text.
                        if ((specialFollowing.latestUpdateAt ?: 0L) > 0) {
                            this.child( // latest update time
                                Text.create(c)
                                    .textSizeSp(12F)
                                    .textColor(AppUIManager.uiProperty.textColor3)
                                    .text("Last Update: ${
                                        BaseUtils.getRelativeTime(
                                            specialFollowing.latestUpdateAt ?: 0
                                        )
                                    }")
                            )
                        }
                    }
            )
            .apply {
                // A null count counts as 0, so the badge appears only for positive counts: 3
                // renders "+3". flexShrink(0) keeps the badge at full width while the profile
                // column's flexGrow takes the remaining space.
                if ((specialFollowing.newUpdateCount ?: 0) > 0) {
                    child( // notification badge
                        Text.create(c)
                            .textSizeSp(12F)
                            .textStyle(Typeface.BOLD)
                            .flexShrink(0F)
                            .paddingDip(YogaEdge.HORIZONTAL, 4F)
                            .paddingDip(YogaEdge.VERTICAL, 1F)
                            .textColor(ResourceUtil.getColor(R.color.textBlack))
                            .backgroundRes(R.drawable.bg_circle_corner_yellow)
                            .text("+${specialFollowing.newUpdateCount}")
                    )
                }
            }
            .build()
    }

    /**
     * Navigation only: the entry's counts and times stay as they are.
     */
    @OnEvent(ClickEvent::class)
    fun onClickItem(c: ComponentContext, @Prop specialFollowing: SpecialFollowing) {
        specialFollowing.showUserPage(c.androidContext)
    }

    @OnEvent(ClickEvent::class)
    fun onClickNotification(c: ComponentContext, @Prop specialFollowing: SpecialFollowing) {
        // The page opens first, so navigation does not wait for the database work below.
        specialFollowing.showUserPage(c.androidContext)

        Completable.create {
            // The delete is keyed by userId and type. If either is missing, the block returns and
            // nothing is deleted.
            if (specialFollowing.userId == null || specialFollowing.type == null) return@create
            TeehubDatabase.getDatabase()
                .getSpecialFollowingDao()
                .deleteSpecialFollow(specialFollowing.userId!!, specialFollowing.type!!)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
