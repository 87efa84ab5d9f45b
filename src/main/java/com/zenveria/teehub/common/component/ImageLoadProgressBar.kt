/*
 * Draws a round-capped stroked arc centered in the drawable's bounds, with a sweep that follows
 * the loading level. onLevelChange stores the level and invalidates, and draw then rebuilds the
 * square oval and paints the arc from it. getColor returns the app-wide background color from
 * AppUIManager.
 */
package com.zenveria.teehub.common.component

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import kotlin.math.roundToInt

/**
 * Circular progress indicator drawn while an image is loading.
 */

class ImageLoadProgressBar(
        private val progressColor: Int = Color.parseColor("#20000000"),
        private val progressRadius: Int = ScreenTools.dip2px(10f)
) : ProgressBarDrawable() {

    override fun getColor(): Int {
        return AppUIManager.uiProperty.backgroundColor
    }

    var level = 0f

    protected override fun onLevelChange(level: Int): Boolean {
        this.level = level.toFloat()
        // Invalidating makes draw run again with the new level; returning true reports that the
        // appearance changed.
        invalidateSelf()
        return true
    }
    
    private val oval = RectF()

    override fun draw(canvas: Canvas) {
        // The oval is a square of side 2 × progressRadius centered in bounds, recomputed on every
        // draw so resized bounds take effect.
        oval.set((bounds.width() / 2 - progressRadius).toFloat(), (bounds.height() / 2 - progressRadius).toFloat(), (bounds.width() / 2 + progressRadius).toFloat(), (bounds.height() / 2 + progressRadius).toFloat())
        drawCircle(canvas, level)
    }

    var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = ScreenTools.dip2px(2f).toFloat()
        style = Paint.Style.STROKE
        color = progressColor
        strokeCap = Paint.Cap.ROUND
    }

    // level ranges 0..10000, mapped to a sweep of 0..360 degrees
    private fun drawCircle(canvas: Canvas, level: Float) {
        // Start angle 0 is the 3 o'clock position, and the sweep runs clockwise; for example,
        // level 2500 gives 2500 × 0.036 = 90 degrees, a quarter circle.
        canvas.drawArc(oval, 0f, (level * 0.036f).roundToInt().toFloat(), false, paint)
    }
}
