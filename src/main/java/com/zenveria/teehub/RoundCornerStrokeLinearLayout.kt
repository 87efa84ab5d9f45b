/*
 * Draws a LinearLayout with the theme's feed background, clipped to a rounded outline, with a thin
 * themed stroke drawn over its children. The stroke colour is read once, when the view is built.
 */
package com.zenveria.teehub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenveria.okmarcolib.component.RoundCornerViewOutlineProvider
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.dip2px

class RoundCornerStrokeLinearLayout : LinearLayout {
    /**
     * 15 dp in pixels; it is lazy so it is only computed at first draw, after the context is set.
     */
    private val cornerRadius by lazy {
        dip2px(context, 15f)
    }
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // A 1 px, fully opaque outline in the theme's tertiary background colour.
        paint.apply {
            color = AppUIManager.uiProperty.tertiaryBackgroundColor
            strokeWidth = 1f
            alpha = 255
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        background = AppUIManager.uiProperty.feedItemBgDrawable
        outlineProvider = RoundCornerViewOutlineProvider()
        clipToOutline = true
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Drawn after super.draw, so the stroke lies on top of the background and every child.
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)
    }
}
