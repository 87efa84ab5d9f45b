/*
 * Rectangle drawable filled with the app's theme color whose corner radius follows its height.
 */
package com.zenveria.teehub.common.component

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import com.zenveria.teehub.common.ui.AppUIManager

class ThemeCircleCornerDrawable : GradientDrawable() {

    init {
        setColor(AppUIManager.uiProperty.themeColor)
        shape = RECTANGLE
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // The radius equals the full height, at least half of it, so the short ends are drawn
        // fully round.
        cornerRadius = r.height().toFloat()
    }
}
