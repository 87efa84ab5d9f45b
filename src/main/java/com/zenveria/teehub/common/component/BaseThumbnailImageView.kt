/*
 * An image view that paints a small "GIF" badge near its bottom-left corner after drawing the
 * image, but only while isGif is set and GIF autoplay is off. The badge is a translucent black
 * rounded rectangle sized from the measured text width and font height plus padding. White bold
 * 10sp text is drawn inside it.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class BaseThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = ScreenTools.sp2px(10f).toFloat()
            typeface = Typeface.DEFAULT_BOLD
        }
    }
    val horizontalPadding = ScreenTools.dip2px(4f).toFloat()
    val verticalPadding = ScreenTools.dip2px(1f).toFloat()
    val margin = ScreenTools.dip2px(5f).toFloat()
    val radius = ScreenTools.dip2px(5f).toFloat()
    val backgroundColor = Color.parseColor("#3f000000")

    var isGif: Boolean = false

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (canvas == null) return

        if (isGif && !AppUIManager.autoPlayGif) {
            val fm = paint.fontMetrics
            // Text height is the ascent above the baseline plus the descent below it.
            val height = Math.abs(fm.ascent) + fm.descent

            val width = paint.measureText("GIF")

            val startX = margin
            val endX = startX + width + horizontalPadding * 2

            val endY = canvas.height.toFloat() - margin
            // The box is anchored to the bottom margin and grows upward by the text height plus
            // vertical padding on both sides.
            val startY = endY - height - verticalPadding * 2

            // One paint serves both shapes, so its color is switched to the badge color here and
            // back to white before the text is drawn.
            paint.color = backgroundColor
            canvas.drawRoundRect(
                startX,
                startY,
                endX,
                endY,
                radius,
                radius,
                paint
            )
            paint.color = Color.WHITE
            // The baseline sits the descent above the bottom padding, so descenders stay inside
            // the box.
            canvas.drawText(
                "GIF",
                margin + horizontalPadding,
                endY - verticalPadding - Math.abs(fm.descent),
                paint
            )
        }

    }
}
