/*
 * Outline provider that clips a view to a rounded rectangle over its full bounds. The radius is
 * given in dip and converted to pixels once, at construction.
 */
package com.zenveria.teehub.common.component

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.zenveria.teehub.common.util.ScreenTools

class RoundCornerViewOutlineProvider @JvmOverloads constructor(radiusDip: Float = 15F) : ViewOutlineProvider() {

    var radiusPx: Float = 0f

    init {
        // A radius of zero or less leaves radiusPx at 0, which gives square corners.
        if (radiusDip > 0) {
            radiusPx = ScreenTools.dip2px(radiusDip).toFloat()
        }
    }

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
    }
}
