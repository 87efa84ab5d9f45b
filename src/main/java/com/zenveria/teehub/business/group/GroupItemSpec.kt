/*
 * Builds one Litho card for a group: the name, with a NEW badge while unviewed, an optional
 * description, member and subscriber counts, and a pill holding the owner's avatar, name, verified
 * mark and creation time. onCreateLayout reads has_viewed for the badge first, then marks the
 * group viewed and writes it back through GroupEntityDao on the IO scheduler, so the badge appears
 * on the render that clears it and the unviewed count drops. A tap goes through the generated
 * GroupItem.onClickItem handler to onClickItem, which opens TwitterSingleGroupActivity with the
 * group as an extra.
 */
package com.zenveria.teehub.business.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Layout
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
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.GroupEntity
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.ResourceUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

@LayoutSpec
object GroupItemSpec {
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop group: GroupEntity?): Component? {
        // The click handler sits on the outer column, so a tap anywhere on the card, including the
        // owner pill, reaches onClickItem.
        val builder = Column.create(c)
            .clickHandler(GroupItem.onClickItem(c))
            .paddingDip(YogaEdge.ALL, 15f)
            .background(AppUIManager.uiProperty.feedItemBgDrawable)

        // flexGrow on the name lets it take the free width, which pushes the optional NEW badge to
        // the right end of the row.
        val builderRow = Row.create(c)
            .alignItems(YogaAlign.CENTER)
            .child(
                Text.create(c)
                    .text(group?.name)
                    .flexGrow(1f)
                    .textColor(AppUIManager.uiProperty.textColor2)
                    .textSizeSp(18f)
                    .textStyle(Typeface.BOLD)
            )
        // new group
        if (group?.has_viewed == false) {
            // The test is strictly against false, so a null group shows no badge; it must run
            // before the has_viewed = true write further down.
            builderRow.child(
                Text.create(c)
                    .textSizeSp(14f)
                    .textStyle(Typeface.BOLD)
                    .paddingDip(YogaEdge.HORIZONTAL, 10f)
                    .paddingDip(YogaEdge.VERTICAL, 5f)
                    .textColorRes(R.color.textBlack)
                    .backgroundRes(R.drawable.bg_circle_corner_yellow)
                    .text("NEW")
            )
        }

        builder.child(builderRow.build())

        // The description and its top margin are added only when the text is non-null and
        // non-empty, so groups without one get no blank gap.
        if (!group?.description.isNullOrEmpty()) {
            builder.child(
                Text.create(c)
                    .text(group?.description)
                    .textColor(AppUIManager.uiProperty.textColor2)
                    .textSizeSp(15f)
                    .marginDip(YogaEdge.TOP, 12f)
            )
        }

        // Member and subscriber counts share one line, each after its localized label and a colon.
        builder.child(
            Row.create(c)
                .marginDip(YogaEdge.TOP, 12f)
                .child(
                    Text.create(c)
                        .text(
                            ResourceUtil.getString(R.string.app_member) + ": " +
                                    group?.member_count + " " +
                                    ResourceUtil.getString(R.string.app_subscription) + ": " +
                                    group?.subscriber_count
                        ).textColor(AppUIManager.uiProperty.textColor3)
                        .textSizeSp(14f)
                )
        )

        // The owner pill is a 30dp row clipped to a 15dp rounded outline, with a 1px
        // divider-coloured border of the same radius so the clip and the border line up.
        builder.child(
            Row.create(c)
                .child(
                    Row.create(c)
                        .backgroundColor(AppUIManager.uiProperty.feedItemSecondBgNormalColor)
                        .border(
                            Border.create(c)
                                .widthPx(YogaEdge.ALL, 1)
                                .color(YogaEdge.ALL, AppUIManager.uiProperty.dividerColor)
                                .radiusDip(15f)
                                .build()
                        )
                        .clipToOutline(true)
                        .heightDip(30f)
                        .outlineProvider(RoundCornerViewOutlineProvider(15f))
                        .paddingDip(YogaEdge.HORIZONTAL, 10f)
                        .marginDip(YogaEdge.TOP, 12f)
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
                                        .setUri(group?.user?.avatarOriginalUrl)
                                        .build()
                                )
                        )
                        .child(
                            Text.create(c)
                                .text(group?.user?.name)
                                .maxLines(1)
                                .textColor(AppUIManager.uiProperty.textColor2)
                                .textStyle(Typeface.BOLD)
                                .textSizeSp(14f)
                                .marginDip(YogaEdge.LEFT, 10f)
                        )
                        .apply {
                            // The verified icon is added only when isVerified is exactly true;
                            // flexShrink 0 keeps it from being squeezed when a long name fills the
                            // row.
                            if (group?.user?.isVerified == true) {
                                this.child(
                                    Image.create(c)
                                        .flexShrink(0f)
                                        .paddingDip(YogaEdge.HORIZONTAL, 2f)
                                        .drawableRes(R.drawable.ic_verified)
                                )
                            }

                            // created_at is parsed with an English-locale pattern of weekday,
                            // month, day, time, zone offset and year, then turned into relative
                            // text by BaseUtils.getRelativeTime. The emptiness check guards the !!
                            // below, and a string that does not match the pattern makes parse
                            // throw a ParseException.
                            if (!group?.created_at.isNullOrEmpty()) {
                                this.child(
                                    Text.create(c)
                                        .textSizeSp(14f)
                                        .flexShrink(0f)
                                        .textAlignment(Layout.Alignment.ALIGN_NORMAL)
                                        .textColor(AppUIManager.uiProperty.textColor2)
                                        .text(
                                            " · " +
                                                    ResourceUtil.getString(R.string.app_create_at) + " " +
                                                    BaseUtils.getRelativeTime(
                                                        SimpleDateFormat(
                                                            "EEE MMM dd HH:mm:ss Z yyyy",
                                                            Locale.US,
                                                        ).parse(group?.created_at!!),
                                                    )
                                        )
                                )
                            }
                        }
                )
        )
        // The component is built before the group is marked viewed, so this layout still reflects
        // the has_viewed value it was given.
        val result: Component = builder.build()

        group?.apply {
            // This changes the prop object itself, so any later layout of the same instance shows
            // no NEW badge, even before the database write finishes.
            has_viewed = true
            // The REPLACE insert stores the viewed flag and so makes newGroupCount re-emit. It
            // runs on the IO scheduler because Room rejects main-thread writes by default.
            Completable.create {
                TeehubDatabase.getDatabase().groupDao.insertGroup(this)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
        return result
    }

    @OnEvent(ClickEvent::class)
    fun onClickItem(c: ComponentContext, @Prop group: GroupEntity?) {
        val androidContext = c.androidContext
        // Only an Activity context starts the screen, so no new-task flag is needed; with any
        // other context the tap does nothing.
        if (androidContext is Activity) {
            val intent = Intent(androidContext, TwitterSingleGroupActivity::class.java).apply {
                putExtra("group", group)
            }
            androidContext.startActivity(intent)
        }
    }
}
