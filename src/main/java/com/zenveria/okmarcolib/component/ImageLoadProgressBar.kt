/*
 * Draws image-load progress as a round-capped arc that grows clockwise from the right side of a
 * circle centered in the drawable's bounds. Fresco reports progress through onLevelChange, which
 * stores the level and invalidates the drawable, so the next draw rebuilds the circle's rectangle
 * and turns the level into a sweep angle.
 */
package com.zenveria.okmarcolib.component

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools
import kotlin.math.roundToInt

class ImageLoadProgressBar(private val progressColor: Int = Color.parseColor("#20000000"),
                           private val progressRadius: Int = ScreenTools.dip2px(10f)): ProgressBarDrawable(){
    var level = 0f
    override fun getColor(): Int {
        return AppUIManager.uiProperty.backgroundColor
    }

    private val oval = RectF()



    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = ScreenTools.dip2px(2f).toFloat()
        style = Paint.Style.STROKE
        color =  progressColor
        strokeCap = Paint.Cap.ROUND
    }

    override fun onLevelChange(level: Int): Boolean {
        this.level = level.toFloat()
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        oval.set(
                (bounds.width() / 2 - progressRadius).toFloat(),
                (bounds.height() / 2 - progressRadius).toFloat(),
                ((bounds.width() / 2) + progressRadius).toFloat(),
                ((bounds.height() / 2) + progressRadius).toFloat()
        )
        drawCircle(canvas, level)
    }
    private fun drawCircle(canvas: Canvas, level: Float) {
        // Drawable levels run from 0 to 10000, and the factor 0.036 maps them onto 0 to 360
        // degrees; level 2500 gives a 90-degree quarter arc.
        canvas.drawArc(oval, 0f, (level * 0.036f).roundToInt().toFloat(), false,
                paint)
    }

}
