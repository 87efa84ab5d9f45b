/*
 * An image view that draws its normal image and then, when isGif is set and
 * AppUIManager.autoPlayGif is false, overlays a rounded "GIF" badge in the bottom-left corner. The
 * lazily created paint is shared between the badge background and the text, and its colour is
 * switched for each.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools

import kotlin.math.abs

class BaseThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = ScreenTools.sp2px(12f)
            typeface = Typeface.DEFAULT_BOLD
        }
    }
    var isGif = false
    val horizontalPadding = ScreenTools.dip2px(4f)
    val verticalPadding = ScreenTools.dip2px(1f)
    val margin = ScreenTools.dip2px(5f)
    val radius = ScreenTools.dip2px(5f)
    val backgroundColor = Color.parseColor("#3f000000")

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        if (canvas != null) {
            if (isGif && !AppUIManager.autoPlayGif) {
                val fontMetrics = paint.fontMetrics
                // The text height is the ascent magnitude plus the descent.
                val fontHeight = abs(fontMetrics.ascent) + fontMetrics.descent
                // Draw the GIF mark
                val width = paint.measureText("GIF")
                val x = margin
                // The badge's bottom edge sits margin pixels above the canvas bottom.
                val y = canvas.height - margin
                val left = x
                val top = y - fontHeight - 2 * verticalPadding
                val right = width + x + 2 * horizontalPadding
                val bottom = y
                paint.color = backgroundColor
                canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
                // The paint must be set back to white, because the background colour was set on
                // the same paint just before.
                paint.color = Color.WHITE
                // The baseline is raised by the padding and the descent so descenders stay inside
                // the box.
                canvas.drawText("GIF", x + horizontalPadding, y - verticalPadding - abs(fontMetrics.descent), paint)
            }
        }
    }
}
