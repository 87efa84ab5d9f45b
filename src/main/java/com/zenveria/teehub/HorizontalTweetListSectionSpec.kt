/*
 * Shows a list of tweets as a horizontally scrolling staggered grid of thumbnails. onCreateLayout
 * keeps only tweets whose hasMedia is true and feeds them to a DataDiffSection. The section uses
 * isSameItem and isSameContent to diff old and new data, and onRenderItem to draw each cell. Each
 * cell's click handler carries its tweet into onClickItem. onClickItem opens a bottom sheet built
 * from that tweet and the full tweetList prop.
 */
package com.zenveria.teehub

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
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.BottomSheetUtils
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.guide.HotTweetModel
import com.zenveria.teehub.guide.page.HotTweetPageFragment

@LayoutSpec
object HorizontalTweetListSectionSpec {

    /**
     * Builds a grid that fills its parent. Only tweets with hasMedia enter the diffed data, so any
     * other tweet never gets a cell.
     */
    @OnCreateLayout internal fun onCreateLayout(
        c: ComponentContext,
        @Prop tweetList: List<Tweet>
    ): Component {
        // With the horizontal orientation, numSpans(3) lays the items out in three rows that
        // scroll sideways.
        return Column.create(c).child(
            RecyclerCollectionComponent.create(c).widthPercent(100F).heightPercent(100F)
                .paddingDip(YogaEdge.BOTTOM, -AppUIManager.thumbnailHalfGapInPx.toFloat())
                .nestedScrollingEnabled(false)
                .recyclerConfiguration(
                    // orientation 0 = horizontal
                    StaggeredGridRecyclerConfiguration.create().orientation(0).numSpans(3).build()
                )
                .disablePTR(true).section(
                    DataDiffSection.create<Tweet>(SectionContext(c))
                        .onCheckIsSameItemEventHandler(
                            HorizontalTweetListSection.isSameItem(c)
                        )
                        .onCheckIsSameContentEventHandler(
                            HorizontalTweetListSection.isSameContent(c)
                        )
                        .renderEventHandler(
                            HorizontalTweetListSection.onRenderItem(c)
                        )
                        .data(tweetList.filter { it.hasMedia })
                        .build()
                )
        ).build()
    }

    /**
     * Two items count as the same tweet when their ids match, so the diff treats a reordered tweet
     * as a move rather than a removal plus an insert.
     */
    @OnEvent(OnCheckIsSameItemEvent::class) fun isSameItem(
        c: ComponentContext,
        @FromEvent previousItem: Tweet,
        @FromEvent nextItem: Tweet
    ): Boolean {
        return previousItem.id == nextItem.id
    }

    /**
     * Content is also judged by id alone. A tweet whose text or media changes under the same id is
     * not re-rendered by the diff.
     */
    @OnEvent(OnCheckIsSameContentEvent::class) fun isSameContent(
        c: ComponentContext, @FromEvent previousItem: Tweet, @FromEvent nextItem: Tweet
    ): Boolean {
        return previousItem.id == nextItem.id
    }

    @OnEvent(RenderEvent::class)
    fun onRenderItem(
        c: ComponentContext, @FromEvent model: Tweet, @FromEvent index: Int,
        @Prop tweetList: List<Tweet>
    ): RenderInfo {
        // The cell is drawn from model.mainTweet, but the click handler captures model itself, so
        // a tap passes on the tweet as given.
        val mainTweet = model.mainTweet
        return ComponentRenderInfo.create().component(
            Column.create(c).paddingPx(
                YogaEdge.ALL, AppUIManager.thumbnailHalfGapInPx
            ).clickHandler(HorizontalTweetListSection.onClickItem(c, model)).apply {
                if (mainTweet.hasMedia) {
                    // Only the first media item is shown. A missing ratio falls back to 1
                    // (square). Because the height is fixed at 100%, the width follows the ratio:
                    // a ratio of 1.5 in a cell about 200px tall gives an image about 300px wide.
                    val media_url_https = mainTweet.extended_entities?.mediaList?.firstOrNull()?.media_url_https ?: ""
                    val ratio = mainTweet.extended_entities?.mediaList?.firstOrNull()?.mediaRatio?.toFloat() ?: 1F

                    val imageContainer = Column.create(c).heightPercent(100F).alignItems(YogaAlign.CENTER).child(
                        FrescoImage.create(c).aspectRatio(ratio).heightPercent(100F)
                            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).controller(
                                Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(
                                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(media_url_https)).setProgressiveRenderingEnabled(
                                        true
                                    ).build()
                                ).build()
                            ).backgroundColor(AppUIManager.uiProperty.secondBackgroundColor).build()
                    )
                    // For videos a play icon is laid over the image. The absolute Row spans the
                    // image from top to bottom and centers the icon vertically.
                    if (mainTweet.hasVideo) {
                        imageContainer.child(
                            Row.create(c)
                                .alignItems(YogaAlign.CENTER)
                                .positionType(YogaPositionType.ABSOLUTE)
                                .positionDip(YogaEdge.VERTICAL, 0F)
                                .child(
                                    Image.create(c).drawableRes(R.drawable.ic_video_play_normal)
                                )
                        )
                    }
                    child(imageContainer)

                } else {
                    // When mainTweet has no media, the cell shows its full_text in a text block
                    // fixed at 200dp wide.
                    child(
                        Text.create(c).heightPercent(100F).widthDip(200F).paddingDip(
                            YogaEdge.ALL, 10F
                        ).text(mainTweet.full_text).textColor(
                            AppUIManager.uiProperty.textColor1
                        ).textSizeSp(14F).background(
                            AppUIManager.uiProperty.feedItemBgDrawable
                        )
                    )
                }
            }.build()
        ).build()
    }

    /**
     * Opens a bottom sheet with the tapped tweet and the whole tweetList prop, including tweets
     * filtered out of the grid.
     */
    @OnEvent(ClickEvent::class) fun onClickItem(
        c: ComponentContext,
        @Prop tweetList: List<Tweet>,
        @Param tweet: Tweet
    ) {
        BottomSheetUtils.showBottomSheet(HotTweetPageFragment().also {
            it.hotTweetModel = HotTweetModel(tweet, tweetList)
        })
    }
}
