/*
 * Gives a view a rounded-rectangle outline that covers its full width and height, with the radius
 * converted from dip. A radius of zero or less keeps square corners.
 */
package com.zenveria.okmarcolib.component

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.zenveria.okmarcolib.util.ScreenTools

class RoundCornerViewOutlineProvider(radiusDip: Float = 15f) : ViewOutlineProvider() {
    var radiusPx = 0f
    init {
        if (radiusDip > 0) {
            radiusPx = ScreenTools.dip2px(radiusDip)
        }
    }
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
    }
}
