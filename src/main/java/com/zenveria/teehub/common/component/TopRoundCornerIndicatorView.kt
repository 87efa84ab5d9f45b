/*
 * Draws the top of a sheet-like panel in layers: a background with rounded top corners, a centered
 * pill-shaped handle, then a divider along the bottom edge. A layer is drawn only when its color
 * is non-null. Setting any of the three colors schedules a redraw through postInvalidate, which
 * can be called from any thread. The radius and handle sizes are converted from dip when the view
 * is created, and changing them does not trigger a redraw by itself.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class TopRoundCornerIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        alpha = 255
    }
    var indicatorBgColor: Int? = AppUIManager.uiProperty.backgroundColor
        set(value) {
            field = value
            postInvalidate()
        }
    var indicatorColor: Int? = AppUIManager.uiProperty.secondBackgroundColor
        set(value) {
            field = value
            postInvalidate()
        }
    var bottomDividerColor: Int? = AppUIManager.uiProperty.dividerColor
        set(value) {
            field = value
            postInvalidate()
        }
    var cornerRadius = ScreenTools.dip2px(15f).toFloat()
    var indicatorWidth = ScreenTools.dip2px(50f).toFloat()
    var indicatorHeight = ScreenTools.dip2px(7f).toFloat()

    override fun onDraw(canvas: Canvas) {
        indicatorBgColor?.let {
            paint.color = it
            // The rectangle is twice the view's height, so its bottom corners fall outside the
            // view and only the top corners show as rounded.
            canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat() * 2, cornerRadius, cornerRadius, paint)
        }
        indicatorColor?.let {
            paint.color = it
            // Example: a 300px width with the 50dp handle at 150px gives left 75px and right
            // 225px; a radius of half the handle height makes its ends round.
            canvas?.drawRoundRect((width - indicatorWidth) / 2, (height - indicatorHeight) / 2,
                    (width - indicatorWidth) / 2 + indicatorWidth, (height - indicatorHeight) / 2 + indicatorHeight,
                    indicatorHeight / 2, indicatorHeight / 2, paint)
        }
        bottomDividerColor?.let {
            paint.color = it
            paint.strokeWidth = 1f
            // The line is centered on y = height, so only the upper half of the 1px stroke falls
            // inside the view's bounds.
            canvas?.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
        }
    }
}
