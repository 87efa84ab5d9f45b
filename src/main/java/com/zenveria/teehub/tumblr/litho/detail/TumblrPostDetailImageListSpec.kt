/*
 * Lays out a photo post's images in one of two ways chosen by a global setting: a horizontal,
 * fixed-height scrolling list driven by precomputed display sizes, or a vertical column of
 * full-width images. In list mode, DataDiffSection compares items with isSameContent and builds
 * each cell with onRender; column mode builds every image inline from the post's photos. Both
 * modes request progressive, resized Fresco images and put a 5 dp gap between neighbouring images.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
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
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.tumblr.getImageListLayoutParams
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import kotlin.math.min

@LayoutSpec
object TumblrPostDetailImageListSpec {

  @OnCreateLayout
  internal fun cnCreateLayout(c: ComponentContext,
      @Prop photoPost: PhotoPost): Component {

    // The layout params give the list height and one display size per image for the horizontal
    // mode.
    val data = photoPost.getImageListLayoutParams(false)

    return if (AppUIManager.detailImageLayoutHorizontal) {
      // The list height is fixed to data.height; with round corners, 15 dp side padding and
      // clipToPadding false let images scroll into the padding instead of being cut at its edge.
      RecyclerCollectionComponent.create(c)
          .widthPercent(100f)
          .nestedScrollingEnabled(false)
          .heightPx(data.height)
          .leftPaddingDip(if (AppUIManager.useRoundCorner) 15f else 0f)
          .rightPaddingDip(if (AppUIManager.useRoundCorner) 15f else 0f)
          .clipToPadding(false)
          .recyclerConfiguration(ListRecyclerConfiguration.create()
              .orientation(LinearLayoutManager.HORIZONTAL)
              .snapMode(0)
              .build())
          .disablePTR(true)
          .section(DataDiffSection.create<PhotoDisplaySize>(SectionContext(c))
              .onCheckIsSameItemEventHandler(TumblrPostDetailImageList.isSameContent(c))
              .renderEventHandler(TumblrPostDetailImageList.onRender(c))
              .data(data.photoDisplaySizeList)
              .build())
          .build()
    } else {
      val column = Column.create(c)
      photoPost.photos?.forEachIndexed { i, m ->

        if (AppUIManager.useRoundCorner) {
          // The round-corner outline, clipping and side margins apply to the whole column; setting
          // them again for each photo just overwrites the same values.
          column.outlineProvider(RoundCornerViewOutlineProvider())
              .clipToOutline(true)
              .marginDip(YogaEdge.HORIZONTAL, 15f)
        }

        // Images are decoded at most as wide as the shorter screen side, with height from the
        // aspect ratio: for a 1080 px side and w2hRatio 1.5, the resize target is 1080 by 720.
        val c1 = min(ScreenTools.screenWidth, ScreenTools.screenHeight)
        // Full width with the photo's aspect ratio gives each image its height before it loads, so
        // the placeholder takes the same space.
        column.child(FrescoImage.create(c)
            .controller(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(m.original_size?.url ?: ""))
                    .setProgressiveRenderingEnabled(true)
                    .setResizeOptions(ResizeOptions(c1, (c1 / m.w2hRatio).toInt()))
                    .build())
                .build())
            .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
            .widthPercent(100f)
            .aspectRatio(m.w2hRatio.toFloat())
            .apply {
              // Only images after the first get the 5 dp top gap.
              if (i > 0) {
                marginDip(YogaEdge.TOP, 5f)
              }
            })
      }

      return column.build()
    }
  }

  @OnEvent(OnCheckIsSameItemEvent::class)
  fun isSameContent(c: ComponentContext,
      @FromEvent previousItem: PhotoDisplaySize,
      @FromEvent nextItem: PhotoDisplaySize
  ): Boolean {
    // Items count as the same only when width, height and URL all match, so a changed size or URL
    // makes the diff treat it as a different item.
    return previousItem.width == nextItem.width
        && previousItem.height == nextItem.height
        && previousItem.imageUrl == nextItem.imageUrl
  }

  @OnEvent(RenderEvent::class)
  fun onRender(c: ComponentContext, @FromEvent model: PhotoDisplaySize, @FromEvent index: Int): RenderInfo {

    // Only cells after the first get a 5 dp leading gap, matching the column mode's spacing.
    val start = if (index > 0) 5f else 0f
    val imageUrl = model.imageUrl
    // The precomputed width and height serve both as the decode target and as the cell's fixed
    // pixel size.
    return ComponentRenderInfo.create()
        .component(Row.create(c)
            .paddingDip(YogaEdge.START, start)
            .child(FrescoImage.create(c)
                .apply {
                  if (AppUIManager.useRoundCorner) {
                    clipToOutline(true)
                        .outlineProvider(RoundCornerViewOutlineProvider())
                  }
                }
                .controller(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl ?: ""))
                        .setProgressiveRenderingEnabled(true)
                        .setResizeOptions(ResizeOptions(model.width, model.height))
                        .build())
                    .build())
                .clickHandler(TumblrPostDetailImageList.onClick(c))
                .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
                .heightPx(model.height)
                .widthPx(model.width)
                .build())
            .build())
        .build()
  }

  @OnEvent(ClickEvent::class)
  fun onClick(c: ComponentContext, @FromEvent view: View, @Prop photoPost: PhotoPost) {

  }
}
