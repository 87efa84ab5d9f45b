/*
 * Circular avatar backdrop drawn as two filled discs. A full-size disc uses the tertiary
 * background color. A theme-colored disc on top grows when startAnimate runs, and reset shrinks it
 * back to nothing.
 */
package com.zenveria.teehub.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class AvatarStrokeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * One paint serves both discs; draw switches its color before each circle, and FILL style
     * means strokeWidth does not change them.
     */
    private val paint = Paint().apply {
        color = AppUIManager.uiProperty.themeColor
        style = Paint.Style.FILL
        isAntiAlias = true
        strokeWidth = ScreenTools.dip2px(8).toFloat()
    }

    /**
     * Radius of the inner theme-colored disc; zero leaves only the backdrop visible.
     */
    private var highlightedRadius: Float = 0.0F

    fun reset() {
        highlightedRadius = 0.0F
        postInvalidate()
    }

    fun startAnimate() {
        // Needs a laid-out view: with width 200 the radius grows from 50 to 100, filling the
        // backdrop, but with width 0 both ends are 0.
        val animator = ValueAnimator.ofFloat(this.width / 4f, this.width / 2f)
        animator.duration = 2500
        animator.addUpdateListener { value ->
            (value.animatedValue as? Float)?.let { anim ->
                highlightedRadius = anim
                invalidate()
            }
        }
        animator.start()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The backdrop is drawn first so the highlight disc is painted over it.
        paint.color = AppUIManager.uiProperty.tertiaryBackgroundColor
        canvas?.drawCircle((this.width / 2).toFloat(), (this.height / 2).toFloat(), this.width / 2f, paint)
        paint.color = AppUIManager.uiProperty.themeColor
        canvas?.drawCircle((this.width / 2).toFloat(), (this.height / 2).toFloat(), highlightedRadius, paint)
    }
}
