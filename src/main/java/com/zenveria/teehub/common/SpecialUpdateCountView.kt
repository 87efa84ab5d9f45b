/*
 * Paints a pill behind its text. A full-size rounded rectangle in the UI background colour comes
 * first, then a themeColor pill inset by 1dp, which leaves a thin background-coloured ring, and
 * finally the text on top.
 */
package com.zenveria.teehub.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class SpecialUpdateCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val strokeWidth = ScreenTools.dip2px(1f).toFloat()

    override fun onDraw(canvas: Canvas) {
        paint.color = AppUIManager.uiProperty.backgroundColor
        val outerRadius = measuredHeight / 2f
        canvas?.drawRoundRect(
            0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat(),
            outerRadius, outerRadius, paint
        )

        paint.color = AppUIManager.uiProperty.themeColor
        // The radius is half the inset height so both ends stay round: for example, a height of
        // 40px with a 3px stroke gives (40 - 6) / 2 = 17.
        val innerRadius = (measuredHeight - strokeWidth * 2) / 2f
        canvas?.drawRoundRect(
            strokeWidth, strokeWidth,
            measuredWidth - strokeWidth, measuredHeight - strokeWidth,
            innerRadius, innerRadius, paint
        )

        super.onDraw(canvas)
    }

}
