/*
 * Renders one square thumbnail in the hot tweet grid, and opens the tweet's page in a bottom sheet
 * when tapped. The layout first picks which tweet to display. It then shows either that tweet's
 * first media image, with a video icon or a count badge on top, or its full text in a box of the
 * same size. Sizes, gaps, colours and corner rounding all come from AppUIManager, so every cell
 * uses the same dimensions. onClickItem hands the whole HotTweetModel to HotTweetPageFragment, not
 * just the displayed tweet.
 */
package com.zenveria.teehub.guide

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.widget.ImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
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
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.guide.page.HotTweetPageFragment

@LayoutSpec
object HotTweetItemSpec {

    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop hotTweet: HotTweetModel
    ): Component {
        // Fall back to the quoted tweet when the main tweet has no media
        val mainTweet = hotTweet.tweet.mainTweet.run {
            // If the quoted post also has no media, the text branch below renders it, so the cell
            // then shows the quoted tweet's text rather than the main tweet's.
            if (!hasMedia && quotedPost != null) {
                quotedPost ?: this
            } else {
                this
            }
        }
        // Padding on only the left and bottom edges spaces the cells apart. The click handler sits
        // on the whole column, so the image, the overlays and the text all open the page.
        return Column.create(c)
                .clickHandler(HotTweetItem.onClickItem(c))
                .paddingPx(YogaEdge.LEFT, AppUIManager.thumbnailGapInPx)
                .paddingPx(YogaEdge.BOTTOM, AppUIManager.thumbnailGapInPx)
                .child(
                        if (mainTweet.hasMedia) {
                            // A center-cropped square image, thumbnailWidthInPx on each side. It
                            // loads the first entry of the media list with progressive rendering,
                            // using the ResizeOptions below as a resize hint.
                            val image = FrescoImage.create(c)
                                    .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                                    .widthPx(AppUIManager.thumbnailWidthInPx)
                                    .heightPx(AppUIManager.thumbnailWidthInPx)
                                    .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                    .controller(
                                            Fresco.newDraweeControllerBuilder()
                                                    .setAutoPlayAnimations(true)
                                                    .setImageRequest(
                                                            ImageRequestBuilder
                                                                    .newBuilderWithSource(Uri.parse(
                                                                            mainTweet.extended_entities?.mediaList?.first()?.media_url_https ?: ""))
                                                                    .setProgressiveRenderingEnabled(true)
                                                                    .setResizeOptions(ResizeOptions(
                                                                            AppUIManager.thumbnailWidthInPx,
                                                                            AppUIManager.thumbnailHalfGapInPx))
                                                                    .build()
                                                    )
                                                    .build()
                                    )
                            // Corners are clipped through an outline provider only when
                            // useRoundCorner is set. Otherwise the image keeps square corners.
                            if (AppUIManager.useRoundCorner) {
                                image.clipToOutline(true)
                                image.outlineProvider(RoundCornerViewOutlineProvider(5f))
                            }
                            // The image is wrapped in a column so that the overlays added next can
                            // be absolutely positioned on top of it.
                            val media = Column.create(c).child(image.build())
                            // A video gets a centered play icon stretched over the whole image,
                            // with every edge at 0, instead of a media count.
                            if (mainTweet.hasVideo) {
                                media.child(
                                        Image.create(c)
                                                .positionType(YogaPositionType.ABSOLUTE)
                                                .positionDip(YogaEdge.ALL, 0f)
                                                .drawableRes(R.drawable.ic_video_play_normal)
                                                .scaleType(ImageView.ScaleType.CENTER)
                                                .build()
                                )
                            } else {
                                // Missing entities count as 0. The badge appears only when there
                                // is more than one item; for example, three photos show "3", inset
                                // 5dp from the bottom-right corner.
                                val size = mainTweet.extended_entities?.mediaList?.size ?: 0
                                if (size > 1) {
                                    media.child(
                                            Text.create(c)
                                                    .text(size.toString())
                                                    .textColor(Color.WHITE)
                                                    .textSizeSp(12f)
                                                    .textStyle(Typeface.BOLD)
                                                    .backgroundColor(Color.parseColor("#3f000000"))
                                                    .paddingDip(YogaEdge.HORIZONTAL, 10f)
                                                    .paddingDip(YogaEdge.VERTICAL, 1f)
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .positionDip(YogaEdge.BOTTOM, 5f)
                                                    .positionDip(YogaEdge.RIGHT, 5f)
                                                    .clipToOutline(true)
                                                    .outlineProvider(RoundCornerViewOutlineProvider(5f))
                                                    .build()
                                    )
                                }
                            }
                            media.build()
                        } else {
                            // Without media, the tweet's full_text fills a box of the same square
                            // size, so text cells and image cells line up in the grid.
                            val text = Text.create(c)
                                    .widthPx(AppUIManager.thumbnailWidthInPx)
                                    .heightPx(AppUIManager.thumbnailWidthInPx)
                                    .text(mainTweet.full_text)
                                    .textSizeSp(14f)
                                    .paddingDip(YogaEdge.ALL, 10f)
                                    .textColor(AppUIManager.uiProperty.textColor2)
                                    .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                            // This applies the same optional corner clipping as the image branch.
                            if (AppUIManager.useRoundCorner) {
                                text.clipToOutline(true)
                                text.outlineProvider(RoundCornerViewOutlineProvider(5f))
                            }
                            text.build()
                        }
                )
                .build()
    }

    @OnEvent(ClickEvent::class)
    fun onClickItem(
            c: ComponentContext,
            @Prop hotTweet: HotTweetModel
    ) {
        // The model is assigned before showBottomSheet, so the fragment already holds it when
        // shown. The model carries tweetList as well as the tapped tweet.
        val fragment = HotTweetPageFragment().also {
            it.hotTweetModel = hotTweet
        }
        BottomSheetUtils.showBottomSheet(fragment)
    }

}
