/*
 * Sets a transparent fill and a theme-coloured stroke once, then resizes the corners on every
 * bounds change.
 */
package com.zenveria.teehub.common.component

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

/**
 * A pill outline with no fill: a 1 dp stroke in the theme's secondary text colour, with both ends
 * semicircular at any size.
 */
class CircleCornerStrokeDrawable : GradientDrawable() {

    init {
        shape = RECTANGLE
        setColor(Color.TRANSPARENT)
        setStroke(ScreenTools.dip2px(1f), AppUIManager.uiProperty.textColor2)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // Half the height rounds each end completely: a bound 40 px tall gives a radius of 20.
        cornerRadius = r.height() / 2f
    }
}
