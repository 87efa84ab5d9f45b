/*
 * Builds the image area of a tweet detail view from a Tweet prop, picking one of two layouts by a
 * global setting. When AppUIManager.detailImageLayoutHorizontal is set, onCreateLayout feeds the
 * photo sizes from getImageListLayoutParams into a horizontal recycler section. The generated
 * TweetDetailImageList wires onRender and isSameContent in as that section's render and diff
 * handlers. Otherwise one TweetDetailImage per media entry is stacked in a column. In both modes
 * each child gets tweet.mainTweet plus a position, so TweetDetailImage must resolve the same index
 * to the same media.
 */
package com.zenveria.teehub.litho

import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.baselib.utils.getImageListLayoutParams
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager

@LayoutSpec
object TweetDetailImageListSpec {

    @OnCreateLayout
    internal fun onCreateLayout(
        c: ComponentContext,
        @Prop tweet: Tweet,
    ): Component {
        // Computed once here: its height fixes the recycler's height, and its photoDisplaySizeList
        // is the data the section renders and diffs.
        val imageListLayoutParams = tweet.getImageListLayoutParams()
        // Horizontal: images scroll sideways in a recycler; otherwise they are stacked in a column
        return if (AppUIManager.detailImageLayoutHorizontal) {
            // The 15dp side padding with clipToPadding(false) insets the first and last images
            // while letting items scroll through the padding area; nested scrolling and
            // pull-to-refresh are turned off for this strip.
            RecyclerCollectionComponent.create(c)
                .widthPercent(100f)
                .nestedScrollingEnabled(false)
                .heightPx(imageListLayoutParams.height)
                .leftPaddingDip(if (AppUIManager.useRoundCorner) 15f else 0f)
                .rightPaddingDip(if (AppUIManager.useRoundCorner) 15f else 0f)
                .clipToPadding(false)
                .recyclerConfiguration(
                    ListRecyclerConfiguration.create()
                        .orientation(LinearLayoutManager.HORIZONTAL)
                        .snapMode(0)
                        .build()
                )
                .disablePTR(true)
                .section(
                    DataDiffSection.create<PhotoDisplaySize>(SectionContext(c))
                        .onCheckIsSameItemEventHandler(TweetDetailImageList.isSameContent(c))
                        .renderEventHandler(TweetDetailImageList.onRender(c))
                        .data(imageListLayoutParams.photoDisplaySizeList)
                        .build()
                )
                .build()
        } else {
            // Round corners clip the whole column to one outline with a 15dp side margin, rather
            // than rounding each image.
            Column.create(c).also {
                if (AppUIManager.useRoundCorner) {
                    it.clipToOutline(true)
                        .outlineProvider(RoundCornerViewOutlineProvider())
                        .marginDip(YogaEdge.HORIZONTAL, 15f)
                }
                // Children are keyed only by index, not by the media value; a null
                // extended_entities or mediaList yields an empty column.
                tweet.extended_entities?.mediaList?.forEachIndexed { index, _ ->
                    it.child(
                        TweetDetailImage.create(c)
                            .tweet(tweet.mainTweet)
                            .index(index)
                            .build()
                    )
                }
            }.build()
        }
    }

    /**
     * Called for each entry of photoDisplaySizeList; model is not read, and the image is rebuilt
     * from the tweet and index, so size order and media order must match.
     */
    @OnEvent(RenderEvent::class)
    fun onRender(
        c: ComponentContext,
        @FromEvent model: PhotoDisplaySize,
        @FromEvent index: Int,
        @Prop tweet: Tweet
    ): RenderInfo {
        return ComponentRenderInfo.create()
            .component(
                TweetDetailImage.create(c)
                    .tweet(tweet.mainTweet)
                    .index(index)
                    .build()
            )
            .build()
    }

    /**
     * Two items count as the same only when width, height and imageUrl all match; for example, a
     * width change from 300 to 320 makes the diff treat the entry as a different item.
     */
    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameContent(
        c: ComponentContext,
        @FromEvent previousItem: PhotoDisplaySize,
        @FromEvent nextItem: PhotoDisplaySize
    ): Boolean {
        return previousItem.width == nextItem.width &&
                previousItem.height == nextItem.height &&
                previousItem.imageUrl == nextItem.imageUrl
    }
}
