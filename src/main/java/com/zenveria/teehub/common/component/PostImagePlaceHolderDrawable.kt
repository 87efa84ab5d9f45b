/*
 * Draws an image placeholder as a theme-coloured fill plus a 1 px outline, which is rounded with a
 * 15 dp radius when round corners are on. Colours and the corner setting are read on every draw,
 * so a theme change shows on the next draw.
 */
package com.zenveria.teehub.common.component

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.facebook.litho.drawable.ComparableDrawable
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class PostImagePlaceHolderDrawable : Drawable(), ComparableDrawable {

    val paint = Paint().apply { isAntiAlias = true }
    /**
     * Converted to pixels on first use, not when the drawable is created.
     */
    private val circleRadius by lazy { ScreenTools.dip2px(15f).toFloat() }

    override fun draw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = AppUIManager.uiProperty.placeholderColor
        canvas.drawRect(bounds, paint)

        paint.style = Paint.Style.STROKE
        paint.color = AppUIManager.uiProperty.placeholderStrokeColor
        paint.strokeWidth = 1f
        if (AppUIManager.useRoundCorner) {
            // The stroke uses the same full bounds as the fill, so half of the 1 px line falls
            // outside the drawable.
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), circleRadius, circleRadius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * Reported opaque because the fill covers the whole bounds.
     */
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Only size is compared. Two placeholders of equal width and height count as equivalent
     * whatever the theme, and a non-Drawable other never matches.
     */
    override fun isEquivalentTo(other: ComparableDrawable?): Boolean {
        return bounds.width() == (other as? Drawable)?.bounds?.width() && bounds.height() == (other as? Drawable)?.bounds?.height()
    }
}
