/*
 * Lays out a clickable row with a blog's circular avatar and bold name, and opens that blog's page
 * when tapped. The layout and the click handler both read the same blogName prop, which supplies
 * the avatar URL, the text and the page to open. Colors and the avatar placeholder come from the
 * current theme properties.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.graphics.Typeface
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.Border
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.getBlogAvatarUrl

@LayoutSpec
object TumblrBlogNameComponentSpec {

  @OnCreateLayout
  fun onCreateLayout(c: ComponentContext,
      @Prop blogName: String): Component {

    // The whole row carries the click handler, so tapping the avatar, the name or the padding
    // opens the blog; a one-pixel top border in the divider color separates it from content above,
    // and a zero fade duration shows the loaded avatar at once, with animated avatars playing
    // automatically.
    return Row.create(c)
        .clickHandler(TumblrBlogNameComponent.onClick(c))
        .alignItems(YogaAlign.CENTER)
        .border(Border.create(c)
            .widthPx(YogaEdge.TOP, 1)
            .color(YogaEdge.TOP, AppUIManager.uiProperty.dividerColor)
            .build())
        .paddingDip(YogaEdge.HORIZONTAL, 15f)
        .paddingDip(YogaEdge.TOP, 15f)
        .child(FrescoImage.create(c)
            .widthDip(40f)
            .heightDip(40f)
            .roundingParams(RoundingParams.asCircle())
            .fadeDuration(0)
            .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
            .controller(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(blogName.getBlogAvatarUrl())
                .build())
            .build())
        .child(Text.create(c)
            .marginDip(YogaEdge.LEFT, 10f)
            .textSizeSp(15f)
            .textColor(AppUIManager.uiProperty.textColor2)
            .textStyle(Typeface.BOLD)
            .text(blogName)
            .build())
        .build()
  }

  @OnEvent(ClickEvent::class)
  fun onClick(c: ComponentContext, @Prop blogName: String) {
    TumblrBlogPageActivity.showBlogPage(c.androidContext, blogName)
  }
}
