/*
 * Shows tweets as a horizontally scrolling Litho grid with three rows, backed by a
 * DataDiffSection. onCreateLayout keeps only tweets whose hasMedia is true and gives them to the
 * section. The section calls isSameItem and isSameContent to diff old and new data, and calls
 * onRenderItem to build each cell. Each cell's click handler carries its own tweet into
 * onClickItem, which opens a bottom sheet along with the full tweetList prop.
 */
package com.zenveria.teehub.twitter

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.sections.widget.StaggeredGridRecyclerConfiguration
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.guide.HotTweetModel
import com.zenveria.teehub.guide.page.HotTweetPageFragment

@LayoutSpec
object HorizontalTweetListSectionSpec {
    @OnCreateLayout
    internal fun onCreateLayout(
        c: ComponentContext,
        @Prop tweetList: List<Tweet>
    ): Component {

        // The bottom padding is the negative of thumbnailHalfGapInPx. It works against the
        // half-gap padding that onRenderItem puts on every edge of each cell.
        return Column.create(c)
            .child(
                RecyclerCollectionComponent.create(c)
                    .widthPercent(100F)
                    .heightPercent(100F)
                    .paddingDip(YogaEdge.BOTTOM, -AppUIManager.thumbnailHalfGapInPx.toFloat())
                    .nestedScrollingEnabled(false)
                    .recyclerConfiguration(
                        // horizontal grid with three rows
                        StaggeredGridRecyclerConfiguration.create()
                            .orientation(0)
                            .numSpans(3)
                            .build()
                    )
                    .disablePTR(true)
                    .section(
                        DataDiffSection.create<Tweet>(SectionContext(c))
                            .onCheckIsSameItemEventHandler(HorizontalTweetListSection.isSameItem(c))
                            .onCheckIsSameContentEventHandler(HorizontalTweetListSection.isSameContent(c))
                            .renderEventHandler(HorizontalTweetListSection.onRenderItem(c))
                            .data(buildList {
                                // A tweet with hasMedia false never reaches the section, and an
                                // empty tweetList gives an empty grid. This filter tests the tweet
                                // itself, while onRenderItem tests model.mainTweet. So the text
                                // fallback there appears only when the two disagree on hasMedia.
                                tweetList.forEach {
                                    if (it.hasMedia) {
                                        add(it)
                                    }
                                }
                            })
                            .build()
                    )
                    .build()
            )
            .build()
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(
        c: ComponentContext,
        @FromEvent previousItem: Tweet,
        @FromEvent nextItem: Tweet
    ): Boolean {
        // Ids are compared as parsed Longs, so "0012" and "12" count as the same item, and two
        // null ids also compare equal. A non-numeric id_str makes toLong throw during diffing.
        return previousItem.id_str?.toLong() == nextItem.id_str?.toLong()
    }

    @OnEvent(OnCheckIsSameContentEvent::class)
    fun isSameContent(
        c: ComponentContext,
        @FromEvent previousItem: Tweet,
        @FromEvent nextItem: Tweet
    ): Boolean {
        // Content equality uses the same id test as isSameItem. A tweet that keeps its id but
        // changes other fields is therefore treated as unchanged and is not re-rendered.
        return previousItem.id_str?.toLong() == nextItem.id_str?.toLong()
    }

    /**
     * tweetList is read here as a prop but is not used while building the cell; index is not used
     * either.
     */
    @OnEvent(RenderEvent::class)
    fun onRenderItem(
        c: ComponentContext,
        @FromEvent model: Tweet,
        @FromEvent index: Int,
        @Prop tweetList: List<Tweet>
    ): RenderInfo {
        // The cell draws mainTweet, but the click handler is given model itself. The bottom sheet
        // therefore receives the outer tweet, which is the same object that appears in tweetList.
        val it = model.mainTweet
        return ComponentRenderInfo.create()
            .component(
                Column.create(c)
                    .paddingPx(
                        YogaEdge.ALL,
                        AppUIManager.thumbnailHalfGapInPx
                    )
                    .clickHandler(HorizontalTweetListSection.onClickItem(c, model))
                    .apply {
                        if (it.hasMedia) {
                            val imageUrl =
                                it.extended_entities?.mediaList?.firstOrNull()?.media_url_https
                                    ?: ""

                            // The ratio comes from the first media entry and defaults to 1.0 when
                            // missing. With heightPercent(100), the width follows from height
                            // times ratio: a 120px-tall row cell with ratio 1.5 is 180px wide.
                            val ratio =
                                it.extended_entities?.mediaList?.firstOrNull()?.mediaRatio?.toFloat()
                                    ?: 1.0F

                            // The image sits in a full-height column centred on the cross axis.
                            // This lets the optional play icon be laid over it.
                            child(
                                Column.create(c)
                                    .heightPercent(100F)
                                    .alignItems(YogaAlign.CENTER)
                                    .child(
                                        FrescoImage.create(c)
                                            .aspectRatio(ratio)
                                            .heightPercent(100F)
                                            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                            .controller(
                                                Fresco.newDraweeControllerBuilder()
                                                    .setAutoPlayAnimations(true)
                                                    .setImageRequest(
                                                        ImageRequestBuilder.newBuilderWithSource(
                                                            Uri.parse(imageUrl)
                                                        )
                                                            .setProgressiveRenderingEnabled(true)
                                                            .build()
                                                    )
                                                    .build()
                                            )
                                            .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                                            .build()
                                    )
                                    .apply {
                                        // The play icon row is absolutely positioned, and
                                        // positionDip(VERTICAL, 0) pins it to the column's top and
                                        // bottom. alignItems CENTER then centres the icon
                                        // vertically over the image.
                                        if (it.hasVideo) {
                                            child(
                                                Row.create(c)
                                                    .alignItems(YogaAlign.CENTER)
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .positionDip(YogaEdge.VERTICAL, 0F)
                                                    .child(
                                                        Image.create(c)
                                                            .drawableRes(R.drawable.ic_video_play_normal)
                                                            .build()
                                                    )
                                                    .build()
                                            )
                                        }
                                    }
                                    .build()
                            )
                        } else {
                            // Without media there is no aspect ratio to size the cell, so the text
                            // cell gets a fixed 200dp width at full row height.
                            child(
                                // there is no media
                                Text.create(c)
                                    .heightPercent(100F)
                                    .widthDip(200F)
                                    .paddingDip(YogaEdge.ALL, 10F)
                                    .text(it.full_text)
                                    .textColor(AppUIManager.uiProperty.textColor1)
                                    .textSizeSp(14f)
                                    .background(AppUIManager.uiProperty.feedItemBgDrawable)
                                    .build()
                            )
                        }
                    }
                    .build()
            )
            .build()
    }

    /**
     * Every cell opens the sheet with the unfiltered tweetList and the tapped cell's tweet, an
     * entry of that list, selected.
     */
    @OnEvent(ClickEvent::class)
    fun onClickItem(
        c: ComponentContext,
        @Prop tweetList: List<Tweet>,
        @Param tweet: Tweet
    ) {
        // A new HotTweetPageFragment is created on each tap. hotTweetModel is assigned inside
        // apply, so it is set before showBottomSheet receives the fragment.
        BottomSheetUtils.showBottomSheet(HotTweetPageFragment().apply {
            hotTweetModel = HotTweetModel(
                tweet = tweet,
                tweetList = tweetList
            )
        })
    }
}
