/*
 * Builds a rectangle in the theme color whose corner radius is reset to its full height on every
 * bounds change, rounding the short ends fully. Null bounds give square corners.
 */
package com.zenveria.okmarcolib.component

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

import com.zenveria.okmarcolib.ui.AppUIManager

class ThemeCircleCornerDrawable : GradientDrawable() {
    init {
        setColor(AppUIManager.uiProperty.themeColor)
        shape = RECTANGLE
    }

    override fun onBoundsChange(r: Rect?) {
        super.onBoundsChange(r)
        cornerRadius = r?.height()?.toFloat() ?: 0f
    }
}
