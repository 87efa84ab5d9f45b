package com.zenveria.teehub.tumblr.litho.detail

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.toPhoto
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.ContentItem
import java.util.Locale

/**
 * Builds the component for one content block. Returns null for any type not matched below,
 * including "video" when the post is not a VideoPost.
 */
fun ContentItem.layoutItem(post: Post, c: ComponentContext): Component? {
  if (this.type == "text") {
    // text
    return Text.create(c)
      .paddingDip(YogaEdge.HORIZONTAL, 15f)
      .textSizeSp(15f)
      .lineHeightSp(20f)
      .textColor(AppUIManager.getUiProperty().textColor2)
      .text(text)
      .build()
  } else if (this.type == "image") {
    // image
    val photo: Photo = media?.toPhoto() ?: Photo("")
    // Decodes at screen width, with height from the photo ratio (1080px wide at ratio 1.5 gives
    // 720px). Missing media gives an empty Photo and an empty URL.
    return FrescoImage.create(c)
      .controller(
        Fresco.newDraweeControllerBuilder()
          .setAutoPlayAnimations(true)
          .setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(
              Uri.parse(photo.original_size?.url ?: "")
            )
              .setProgressiveRenderingEnabled(true)
              .setResizeOptions(
                ResizeOptions(
                  ScreenTools.getScreenWidth(),
                  (ScreenTools.getScreenWidth() / photo.w2hRatio).toInt()
                )
              )
              .build()
          )
          .build()
      )
      .placeholderImage(AppUIManager.getUiProperty().placeHolderDrawable)
      .widthPercent(100f)
      .aspectRatio(photo.w2hRatio.toFloat())
      .build()
  } else if (this.type == "video" && post is VideoPost && post.video_type == "tumblr") {
    // video tumblr
    var screenWidth = ScreenTools.getScreenWidth()
    // With round corners, 15dp is taken off each side; the start margin below adds 15dp back so
    // the video is centred.
    if (AppUIManager.useRoundCorner)
      screenWidth -= ScreenTools.dip2px(15f) * 2
    // Height follows the reduced width, e.g. 990px at ratio 1.65 gives 600px.
    val videoHeight = (screenWidth / post.getVideoRatio()).toFloat()
    // The start margin is 15dp only when the width was reduced above, so it matches the corner
    // inset.
    return TumblrPostDetailVideo.create(c)
      .post(post)
      .viewTag(VideoPlayLayout::class.java.name)
      .backgroundColor(AppUIManager.getUiProperty().tertiaryBackgroundColor)
      .widthPx(screenWidth)
      .heightPx(videoHeight.toInt())
      .marginDip(YogaEdge.START, if (screenWidth == ScreenTools.getScreenWidth()) 0f else 15f)
      .aspectRatio(post.getVideoRatio())
      .build()
  } else if (this.type == "video" && post is VideoPost) {
    // video others
    return Column.create(c)
      .marginDip(YogaEdge.TOP, 15f)
      .alignItems(YogaAlign.CENTER)
      .child(
        FrescoImage.create(c)
          .controller(
            Fresco.newDraweeControllerBuilder()
              .setAutoPlayAnimations(true)
              .setImageRequest(
                ImageRequestBuilder.newBuilderWithSource(
                  Uri.parse(post.thumbnail_url ?: "")
                )
                  .setProgressiveRenderingEnabled(true)
                  .build()
              )
              .build()
          )
          .widthPercent(100f)
          .imageAspectRatio(post.getVideoRatio())
          .placeholderImage(AppUIManager.getUiProperty().placeHolderDrawable)
          .alpha(0.5f)
          .build()
      )
      .child(
        Row.create(c)
          .alignItems(YogaAlign.CENTER)
          .positionType(YogaPositionType.ABSOLUTE)
          .positionDip(YogaEdge.VERTICAL, 0f)
          .child(
            Row.create(c)
              .clickHandler(TumblrPostDetailItem.onClickVideoLink(c))
              .marginDip(YogaEdge.ALL, 0f)
              .paddingDip(YogaEdge.ALL, 15f)
              .border(
                Border.create(c)
                  .radiusDip(5f)
                  .color(YogaEdge.ALL, Color.WHITE)
                  .widthDip(YogaEdge.ALL, 2f)
                  .build()
              )
              .child(
                Image.create(c)
                  .drawableRes(R.drawable.ic_video_play_normal)
                  .build()
              )
              .child(
                Text.create(c)
                  .text(post.video_type?.toUpperCase(Locale.ENGLISH))
                  .textColor(Color.WHITE)
                  .textStyle(Typeface.BOLD)
                  .textSizeSp(15f)
                  .marginDip(YogaEdge.LEFT, 15f)
                  .build()
              )
              .build()
          )
          .build()
      )
      .build()
  } else return null
}
