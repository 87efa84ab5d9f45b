/*
 * Sets fill and stroke from the theme once in init and recomputes the corner radius whenever the
 * bounds change, so only the shape follows size changes.
 */
package com.zenveria.teehub.common.component

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

/**
 * A pill filled with the theme's background colour and outlined by a 1 dp stroke in the divider
 * colour, with both ends semicircular at any size. Colours are read once at construction.
 */
class CircleCornerWithStrokeDrawable : GradientDrawable() {

    init {
        shape = RECTANGLE
        setColor(AppUIManager.uiProperty.backgroundColor)
        setStroke(ScreenTools.dip2px(1f), AppUIManager.uiProperty.dividerColor)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // At a bound 48 px tall the radius is 24, which makes each short side a half circle.
        cornerRadius = r.height() / 2f
    }
}
