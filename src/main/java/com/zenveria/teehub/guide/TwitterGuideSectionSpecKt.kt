/*
 * Adds a full-width section header to a Row builder: a bold 16sp title with a short theme-colored
 * bar behind its lower part. It is used for the trends and people-discovery titles.
 */
@file:JvmName("TwitterGuideSectionSpecKt")

package com.zenveria.teehub.guide

import android.graphics.Typeface
import com.facebook.litho.Row
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.common.ui.AppUIManager

fun Row.Builder.halfColorBgTitle(title: String?): Row.Builder {

  return this.widthPercent(100f)
    .child(
      Row.create(context)
        .paddingDip(YogaEdge.ALL, 15f)
        .child(
          Row.create(context)
            .child(
              SolidColor.create(context)
                .color(AppUIManager.uiProperty.themeColor)
                .positionType(YogaPositionType.ABSOLUTE)
                .positionDip(YogaEdge.LEFT, 2f)
                .positionDip(YogaEdge.RIGHT, 2f)
                .positionDip(YogaEdge.BOTTOM, 0f)
                .heightDip(10f)
                .alpha(0.9f)
            )
            .child(
              Text.create(context)
                .textSizeSp(16f)
                .textStyle(Typeface.BOLD)
                .text(title)
                .textColor(AppUIManager.uiProperty.textColor2)
                .paddingDip(YogaEdge.VERTICAL, 2f)
            )
        )
    )
}
