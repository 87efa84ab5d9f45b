/*
 * Lays out one post as a cell in a thumbnail grid whose column width is thumbnailWidthInPx. A
 * video post becomes a single poster frame sized from the video's ratio, with a play icon on top.
 * Tapping it sends the post on RxBus under EVENT_PLAY_VIDEO_IN_POST for whichever subscriber plays
 * it. A photo post stacks one image per photo, each sized from its own ratio, and marks GIFs with
 * a badge when they do not autoplay. Any other post type gives an empty cell. Gap, corner rounding
 * and GIF autoplay come from AppUIManager settings.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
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
import com.facebook.yoga.YogaAlign.CENTER
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.VERTICAL
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager.autoPlayGif
import com.zenveria.teehub.common.ui.AppUIManager.thumbnailGapInPx
import com.zenveria.teehub.common.ui.AppUIManager.thumbnailWidthInPx
import com.zenveria.teehub.common.ui.AppUIManager.uiProperty
import com.zenveria.teehub.common.ui.AppUIManager.useRoundCorner
import com.zenveria.teehub.tumblr.getThumbnailPhotoSize
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

@LayoutSpec
object PostThumbnailItemSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Post
    ): Component {

        // The height is width divided by videoRatio. For example, width 360 with ratio 1.5 gives
        // 240 pixels. The same truncated height sets both the image size and the ResizeOptions, so
        // Fresco decodes the poster at the size it is shown.
        if (post is VideoPost) {
            val width = thumbnailWidthInPx.toFloat()
            val height = width / post.videoRatio

            // The click handler sits on the whole column. The bottom padding of thumbnailGapInPx
            // is the only vertical spacing between cells.
            return Column.create(c)
                .clickHandler(PostThumbnailItem.onClickVideo(c))
                .alignItems(CENTER)
                .paddingPx(BOTTOM, thumbnailGapInPx)
                .child(
                    FrescoImage.create(c)
                        .widthPx(thumbnailWidthInPx)
                        .heightPx(height.toInt())
                        .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .controller(
                            Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setImageRequest(
                                    ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse(post.thumbnail_url.orEmpty()))
                                        .setProgressiveRenderingEnabled(true)
                                        .setResizeOptions(
                                            ResizeOptions(
                                                thumbnailWidthInPx,
                                                height.toInt()
                                            )
                                        )
                                        .build()
                                )
                                .build()
                        )
                        .backgroundRes(R.color.secondBackgroundBlack)
                        .let {
                            // With useRoundCorner on, the image is clipped to the outline from
                            // RoundCornerViewOutlineProvider(10f). Otherwise the builder passes
                            // through unchanged.
                            if (useRoundCorner) {
                                it.clipToOutline(true)
                                    .outlineProvider(RoundCornerViewOutlineProvider(10f))
                            } else {
                                it
                            }
                        }
                        .build()
                )
                .child(
                    Row.create(c)
                        .alignItems(CENTER)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionDip(VERTICAL, 0f)
                        .child(Image.create(c).drawableRes(R.drawable.ic_video_play_normal))
                )
                .build()

        } else if (post is PhotoPost) {

            // The bottom gap is applied once to the whole photo column, so the photos of one post
            // touch each other and only the post as a whole is set apart from the next cell.
            return Column.create(c)
                .paddingPx(BOTTOM, thumbnailGapInPx)
                .apply {
                    // A null photo list adds no children, which leaves only the padding. For each
                    // photo, height is the column width divided by w2hRatio. For example, 360 /
                    // 0.75 gives 480 pixels. A photo with no thumbnail size falls back to an empty
                    // URL string. The same height is passed to ResizeOptions.
                    post.photos?.forEach { photo ->
                        photo.getThumbnailPhotoSize()?.url.orEmpty().let { url ->
                            child(
                                Column.create(c)
                                    .child(
                                        FrescoImage.create(c)
                                            .widthPx(thumbnailWidthInPx)
                                            .heightPx((thumbnailWidthInPx.toFloat() / photo.w2hRatio).toInt())
                                            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                            .controller(
                                                Fresco.newDraweeControllerBuilder()
                                                    .setAutoPlayAnimations(autoPlayGif)
                                                    .setImageRequest(
                                                        ImageRequestBuilder
                                                            .newBuilderWithSource(Uri.parse(url))
                                                            .setProgressiveRenderingEnabled(true)
                                                            .setResizeOptions(
                                                                ResizeOptions(
                                                                    thumbnailWidthInPx,
                                                                    (thumbnailWidthInPx.toFloat() / photo.w2hRatio).toInt()
                                                                )
                                                            )
                                                            .build()
                                                    )
                                                    .build()
                                            )
                                            .backgroundColor(uiProperty.tertiaryBackgroundColor)
                                            .build()
                                    )
                                    .apply {
                                        // The badge appears only when autoplay is off and the URL
                                        // ends in lowercase "gif". The check is case-sensitive, so
                                        // a ".GIF" ending shows no badge. The badge is positioned
                                        // absolutely 5dp from the end and bottom edges, so it sits
                                        // in that corner of the image.
                                        if (url.endsWith("gif") && !autoPlayGif) {
                                            child(
                                                Text.create(c)
                                                    .text("GIF")
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .paddingDip(YogaEdge.HORIZONTAL, 4f)
                                                    .paddingDip(YogaEdge.VERTICAL, 1f)
                                                    .positionDip(YogaEdge.END, 5f)
                                                    .positionDip(BOTTOM, 5f)
                                                    .textColor(Color.WHITE)
                                                    .textSizeSp(12f)
                                                    .textStyle(Typeface.BOLD)
                                                    .clipToOutline(true)
                                                    .outlineProvider(RoundCornerViewOutlineProvider(5f))
                                                    .backgroundColor(Color.parseColor("#3f000000"))
                                            )
                                        }
                                    }
                            )
                        }
                    }
                }
                .build()

        } else {
            // Posts that are neither video nor photo produce a column with no padding, so they
            // take no height in the grid.
            return Column.create(c).build()
        }
    }

    /**
     * This handler is attached only to video cells. It passes the whole post along as the event
     * payload.
     */
    @OnEvent(ClickEvent::class)
    fun onClickVideo(
        c: ComponentContext,
        @Prop post: Post
    ) {
        RxBus.send("EVENT_PLAY_VIDEO_IN_POST", post)
    }
}
