/*
 * A plain view whose background is a linear gradient from the theme's secondary feed background
 * color at the bottom to color 0x0, which has zero alpha, at the top.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import com.zenveria.okmarcolib.ui.AppUIManager

class AvatarBottomGradientView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    init {
        GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(AppUIManager.uiProperty.feedItemSecondBgNormalColor, 0x0)).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }.let {
            background = it
        }
    }
}
