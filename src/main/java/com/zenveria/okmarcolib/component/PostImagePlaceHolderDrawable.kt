/*
 * Draws a placeholder for a post image: the bounds are filled with the theme placeholder color,
 * then outlined with a 1px stroke in the placeholder stroke color. The outline has 15dp rounded
 * corners when AppUIManager turns on round corners. Alpha and color filters are ignored, the
 * drawable reports itself opaque, and any other drawable with the same size counts as equivalent.
 */
package com.zenveria.okmarcolib.component

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat

import com.facebook.litho.drawable.ComparableDrawable
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools

class PostImagePlaceHolderDrawable : ComparableDrawable() {
    private val circleRadius by lazy {
        ScreenTools.dip2px(15f)
    }
    val paint = Paint().apply {
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = AppUIManager.uiProperty.placeholderColor
        canvas.drawRect(bounds, paint)
        // The one shared paint is switched from fill to stroke here, so the color and width must
        // be set again after the fill each time.
        paint.style = Paint.Style.STROKE
        paint.color = AppUIManager.uiProperty.placeholderStrokeColor
        paint.strokeWidth = 1f
        if (AppUIManager.useRoundCorner) {
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), circleRadius, circleRadius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun isEquivalentTo(other: ComparableDrawable?): Boolean {
        val width = bounds.width()
        // Only the size is compared; the colors are read from AppUIManager at draw time.
        return other?.bounds != null && width == other.bounds.width() && bounds.height() == other.bounds.height()
    }
}
