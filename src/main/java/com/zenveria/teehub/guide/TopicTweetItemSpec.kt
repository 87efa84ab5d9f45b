/*
 * Renders one tile of a horizontal topic strip as a Litho layout: a clickable column holding
 * either a media thumbnail or, for a post without media, a fixed-size text card. The same model
 * prop feeds both the layout and the click handler, and tapping the tile shows a
 * TopicTweetPageFragment carrying that model through BottomSheetUtils. Every size comes from
 * AppUIManager, so each tile is thumbnailWidthInPx tall, the same height the hosting list gives
 * its recycler.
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
import com.zenveria.teehub.guide.page.TopicTweetPageFragment

@LayoutSpec
object TopicTweetItemSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop topicTweetListModel: TopicTweetModel
    ): Component {
        // A tweet without media of its own shows its quoted post instead, if there is one
        val mainTweet = if (topicTweetListModel.tweet?.mainTweet?.hasMedia == true) topicTweetListModel.tweet?.mainTweet else topicTweetListModel.tweet?.mainTweet?.quotedPost ?: topicTweetListModel.tweet?.mainTweet

        // This is the generated handler for onClickItem below, which reads topicTweetListModel
        // from this component's props, so nothing is passed here.
        val rootCol = Column.create(c).clickHandler(TopicTweetItem.onClickItem(c))

        // Clipping the root to this outline rounds the whole tile, image or text card alike, but
        // only while the app-wide round-corner setting is on.
        if (AppUIManager.useRoundCorner) {
            rootCol.clipToOutline(true).outlineProvider(
                RoundCornerViewOutlineProvider(
                    10f
                )
            )
        }

        return rootCol.child(
            if (mainTweet?.hasMedia == true) {
                Column.create(c).apply {
                    // Height is always thumbnailWidthInPx and width scales by the first media
                    // item's mediaRatio, or 1.0 without one. With a 300 px thumbnail and a ratio
                    // of 1.5, the image is 450 by 300 px and CENTER_CROP fills that box. A missing
                    // https URL becomes an empty Uri.
                    child(
                        FrescoImage.create(c).backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                            .widthPx((AppUIManager.thumbnailWidthInPx *(mainTweet.extended_entities?.mediaList?.first()?.mediaRatio ?: 1.0)).toInt())
                            .heightPx(AppUIManager.thumbnailWidthInPx)
                            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .controller(
                                Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                    .setImageRequest(
                                        ImageRequestBuilder.newBuilderWithSource(
                                            Uri.parse(
                                                mainTweet.extended_entities?.mediaList?.first()?.media_url_https ?: ""
                                            )
                                        ).setProgressiveRenderingEnabled(true).setResizeOptions(
                                            ResizeOptions(
                                                AppUIManager.thumbnailWidthInPx,
                                                AppUIManager.thumbnailHalfGapInPx
                                            )
                                        ).build()
                                    ).build()
                            )
                    ).apply {
                        // The play icon is pinned to all four edges at 0, so it covers the image
                        // and sits centred. Because of the else branch, a video post never shows
                        // the count badge.
                        if (mainTweet?.hasVideo == true) {
                            child(
                                Image.create(c).positionType(YogaPositionType.ABSOLUTE)
                                    .positionDip(
                                        YogaEdge.ALL,
                                        0f
                                    ).drawableRes(R.drawable.ic_video_play_normal)
                                    .scaleType(ImageView.ScaleType.CENTER)
                            )
                        } else if ((mainTweet?.extended_entities?.mediaList?.size ?: 0) > 1) {
                            // Badge with the number of media items
                            child(
                                Text.create(c).text(
                                    (mainTweet?.extended_entities?.mediaList?.size ?: 0).toString()
                                ).textColor(Color.WHITE).textSizeSp(12f)
                                    .textStyle(Typeface.BOLD).backgroundColor(
                                        Color.parseColor("#3f000000")
                                    )
                                    .paddingDip(YogaEdge.HORIZONTAL, 10f)
                                    .paddingDip(YogaEdge.VERTICAL, 1f)
                                    .positionType(YogaPositionType.ABSOLUTE)
                                    .positionDip(YogaEdge.BOTTOM, 5f)
                                    .positionDip(YogaEdge.RIGHT, 5f)
                                    .clipToOutline(true).outlineProvider(
                                        RoundCornerViewOutlineProvider(5f)
                                    )
                            )
                        }
                    }
                }
            } else {
                // The card is twice a thumbnail's width and the same height, so it sits level with
                // the image tiles.
                Text.create(c).widthPx(AppUIManager.thumbnailWidthInPx * 2)
                    .heightPx(AppUIManager.thumbnailWidthInPx)
                    .text(mainTweet?.full_text)
                    .textSizeSp(14f)
                    .paddingDip(YogaEdge.ALL, 10f)
                    .textColor(AppUIManager.uiProperty.textColor2)
                    .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
            }
        ).build()
    }

    /**
     * The fragment gets the model this tile was built from, including the shared tweetList, before
     * it is shown.
     */
    @OnEvent(ClickEvent::class)
    fun onClickItem(c: ComponentContext, @Prop topicTweetListModel: TopicTweetModel) {
        BottomSheetUtils.showBottomSheet(
            TopicTweetPageFragment().apply {
                this.topicTweetListModel = topicTweetListModel
            }
        )
    }
}
