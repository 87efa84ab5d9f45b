/*
 * Draws a pill-shaped badge behind the TextView's text. A full pill in the background colour is
 * painted first, then a theme-colour pill inset by 1 dp on every side, so a thin ring of
 * background colour frames the theme fill. The text is drawn last, over both. Colours are read on
 * every draw, so a theme change shows on the next redraw.
 */
package com.zenveria.teehub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools

class SpecialUpdateCountView : TextView {
    private val paint =
        Paint().apply {
            isAntiAlias = true
        }

    /**
     * Inset of the inner pill, as whole pixels.
     */
    private val strokeWidth = ScreenTools.dip2px(1f)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        paint.color = AppUIManager.uiProperty.backgroundColor
        // Half the height gives fully round ends; a 40 px tall view gets a 20 px radius.
        val cornerRadius = measuredHeight / 2f
        canvas?.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
            cornerRadius, cornerRadius, paint
        )
        paint.color = AppUIManager.uiProperty.themeColor
        // Shrinks the radius to match the inset; for height 40 and a 3 px inset, (40 - 6) / 2 =
        // 17, so the inner pill stays fully round.
        val cornerRadius2 = (measuredHeight - 2 * strokeWidth) / 2f
        canvas?.drawRoundRect(strokeWidth.toFloat(), strokeWidth.toFloat(), (measuredWidth - strokeWidth).toFloat(), (measuredHeight - strokeWidth).toFloat(),
            cornerRadius2, cornerRadius2, paint
        )
        // Called last so the text is painted above both pills.
        super.onDraw(canvas)
    }
}
