/*
 * Draws a LinearLayout as a rounded card. The background comes from AppUIManager, the view is
 * clipped to the outline from RoundCornerViewOutlineProvider, and a thin rounded border is painted
 * over the children after they are drawn.
 */
package com.zenveria.teehub.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.dip2px

class RoundCornerStrokeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The colour is read from AppUIManager once, when the view is created, so the border does not
     * follow later changes to uiProperty.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AppUIManager.uiProperty.tertiaryBackgroundColor
        strokeWidth = 1f
        alpha = 255
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val cornerRadius: Float by lazy {
        context.dip2px(15f).toFloat()
    }

    init {
        background = AppUIManager.uiProperty.feedItemBgDrawable
        outlineProvider = RoundCornerViewOutlineProvider()
        clipToOutline = true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The 1-pixel stroke is centred on the view's edges, so half of it lies outside the view's
        // bounds.
        canvas?.drawRoundRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            cornerRadius,
            cornerRadius,
            paint
        )
    }
}
