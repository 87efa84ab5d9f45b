/*
 * A plain view whose background is a linear gradient, running from the feed item's second
 * background color at the bottom to fully transparent at the top.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zenveria.teehub.common.ui.AppUIManager

class AvatarBottomGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        // The color is read from AppUIManager once at construction, so later theme changes do not
        // reach existing views.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(AppUIManager.uiProperty.feedItemSecondBgNormalColor, 0x00000000)
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
        background = gradientDrawable
    }
}
