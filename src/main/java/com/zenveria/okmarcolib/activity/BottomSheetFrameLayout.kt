/*
 * Frame layout that draws a bottom-sheet style backdrop: a 30dp header strip with rounded top
 * corners and a centered pill handle, the sheet color below it, its children on top, and a
 * one-pixel divider at the strip's bottom edge. Colors are read from AppUIManager on every draw,
 * so theme changes show on the next redraw.
 */
package com.zenveria.okmarcolib.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools

class BottomSheetFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val popupPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var popupCornerRadius = ScreenTools.dip2px(15f).toFloat()
    private var popupIndicatorWidth = ScreenTools.dip2px(50f).toFloat()
    private var popupIndicatorHeight = ScreenTools.dip2px(7f).toFloat()

    init {
        popupPaint.alpha = 0xFF
        // The 30dp top padding keeps children out of the header strip painted in dispatchDraw.
        setPadding(0, ScreenTools.dip2px(30f), 0, 0)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        popupPaint.color = AppUIManager.uiProperty.backgroundColor
        // The rounded rect ends at 45dp, and the plain rect from 30dp down covers its lower
        // rounded corners, so only the top two corners look rounded.
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), ScreenTools.dip2px(45f).toFloat(), popupCornerRadius, popupCornerRadius, popupPaint)
        canvas?.drawRect(0f, ScreenTools.dip2px(30f).toFloat(), width.toFloat(), height.toFloat(), popupPaint)

        // draw indicator
        popupPaint.color = AppUIManager.uiProperty.secondBackgroundColor
        canvas?.drawRoundRect((width.toFloat()-popupIndicatorWidth)/2, (ScreenTools.dip2px(30f)-popupIndicatorHeight)/2, (width.toFloat()-popupIndicatorWidth)/2+ popupIndicatorWidth, (ScreenTools.dip2px(30f)-popupIndicatorHeight)/2+ popupIndicatorHeight, popupIndicatorHeight/2, popupIndicatorHeight/2, popupPaint)

        super.dispatchDraw(canvas)

        // simulate divider
        popupPaint.color = AppUIManager.uiProperty.dividerColor
        canvas?.drawRect(0f, ScreenTools.dip2px(30f).toFloat()-1, width.toFloat(), ScreenTools.dip2px(30f).toFloat(), popupPaint)
    }
}
