/*
 * Renders one image of a tweet, chosen by index, and opens the full-screen media viewer when it is
 * tapped. In horizontal mode the image takes its fixed pixel size from the precomputed
 * photoDisplaySizeList entry. In vertical mode it fills the width and follows the media's own
 * aspect ratio. Both modes load through a Fresco controller with progressive rendering,
 * autoplaying animations and resize options that bound the decoded size. onClick rebuilds the
 * tweet's whole media list so the viewer can start at the tapped position.
 */
package com.zenveria.teehub.litho

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.baselib.utils.getImageListLayoutParams
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.twitter.TweetSimpleMedia
import com.zenveria.teehub.twitter.TwitterOnlyMediaFullscreenScanActivity
import kotlin.math.min

@LayoutSpec
object TweetDetailImageSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop tweet: Tweet,
        @Prop index: Int
    ): Component {
        // The index must lie within photoDisplaySizeList in both modes, because this lookup runs
        // before the branch, although only the horizontal branch reads sizeLayout.
        val sizeLayout = tweet.getImageListLayoutParams().photoDisplaySizeList[index]
        return if (AppUIManager.detailImageLayoutHorizontal) {
            // The 5dp start padding separates neighbouring images, and index 0 gets none so the
            // strip starts flush; the decode size equals the laid-out pixel box, so the bitmap is
            // not decoded larger than shown.
            Row.create(c)
                .paddingDip(YogaEdge.START, if (index <= 0) 0f else 5f)
                .child(
                    FrescoImage.create(c)
                        .clickHandler(TweetDetailImage.onClick(c))
                        .controller(
                            Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setImageRequest(
                                    ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse(sizeLayout.imageUrl ?: ""))
                                        .setProgressiveRenderingEnabled(true)
                                        .setResizeOptions(
                                            ResizeOptions(sizeLayout.width, sizeLayout.height)
                                        )
                                        .build()
                                )
                                .build()
                        )
                        .also {
                            // Each image in the strip carries its own rounded outline, whereas the
                            // vertical mode rounds the enclosing column in TweetDetailImageList.
                            if (AppUIManager.useRoundCorner) {
                                it.outlineProvider(RoundCornerViewOutlineProvider())
                                    .clipToOutline(true)
                            }
                        }
                        .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
                        .heightPx(sizeLayout.height)
                        .widthPx(sizeLayout.width)
                )
                .build()
        } else {
            // getOrNull gives null for an out-of-range index or missing entities; the URL then
            // falls back to an empty string and the ratio to 1.
            val media = tweet.extended_entities?.mediaList?.getOrNull(index)
            // Decode at the shorter screen side, height following the media's ratio
            val screenSideLength = min(ScreenTools.screenWidth, ScreenTools.screenHeight)
            // The decode target is the shorter screen side by that side divided by mediaRatio
            // (width over height, as aspectRatio uses it); for example, a 1080 by 2340 screen and
            // a ratio of 1.5 give 1080 by 720.
            FrescoImage.create(c)
                .clickHandler(TweetDetailImage.onClick(c))
                .controller(
                    Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setImageRequest(
                            ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(media?.media_url_https ?: ""))
                                .setProgressiveRenderingEnabled(true)
                                .setResizeOptions(
                                    ResizeOptions(
                                        screenSideLength,
                                        (screenSideLength / (media?.mediaRatio ?: 1.0)).toInt()
                                    )
                                )
                                .build()
                        )
                        .build()
                )
                .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
                .widthPercent(100f)
                .aspectRatio(media?.mediaRatio?.toFloat() ?: 1f)
                .also {
                    // Adds a 5dp gap above every image except the first, matching the horizontal
                    // mode's start padding.
                    if (index > 0) it.marginDip(YogaEdge.TOP, 5f)
                }
                .build()
        }
    }

    /**
     * Both layout modes attach this same handler, so any tap opens the viewer at this image's
     * index.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext,
        @Prop tweet: Tweet,
        @Prop index: Int
    ) {
        // Each media becomes a TweetSimpleMedia with the main tweet, its https URL and its large
        // URL; a null media list passes null on to showFullscreen.
        val list: MutableList<TweetSimpleMedia>? = tweet.extended_entities?.mediaList
            ?.map { media ->
                TweetSimpleMedia(tweet.mainTweet, media.media_url_https, media.largeUrl, null)
            }
            ?.toMutableList()
        // The index lines up with the list because both come from the same mediaList order.
        TwitterOnlyMediaFullscreenScanActivity.showFullscreen(list, index, null)
    }
}
