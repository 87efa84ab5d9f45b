/*
 * Draws a translucent full ring with an opaque arc over it, swept by progress times a full turn.
 * start, setProgress and stop only change state and ask for a redraw; onDraw rebuilds the arc's
 * rectangle from the current size.
 */
package com.zenveria.teehub.common.glide.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenveria.teehub.common.util.ScreenTools

/**
 * A ring that fills clockwise from the top as an image downloads: [start] shows it empty,
 * [setProgress] fills it (0 to 1) and [stop] hides it.
 */
class CircleStrokeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = ScreenTools.dip2px(3f).toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleStrokeProgressView.strokeWidth
        color = 0x40FFFFFF
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleStrokeProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val arcRect = RectF()

    var progress = 0f
        private set

    fun start() {
        // Reset before showing, so a reused view never starts with the last image's ring.
        progress = 0f
        visibility = VISIBLE
        invalidate()
    }

    /**
     * Values outside 0..1 (an unknown length gives a negative or infinite ratio) are clamped.
     */
    fun setProgress(progress: Float) {
        // 300 of 1000 gives 0.3; a ratio of 0 over 0 is NaN and shows an empty ring.
        this.progress = if (progress.isNaN()) 0f else progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun stop() {
        // GONE frees the view's space; progress stays until start resets it.
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on the oval's edge, so half of it is inset: with a 6 px stroke the
        // oval sits 3 px inside the padding.
        val half = strokeWidth / 2
        arcRect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawOval(arcRect, trackPaint)
        // -90° is twelve o'clock and the sweep runs clockwise, so progress 0.25 draws to three
        // o'clock.
        canvas.drawArc(arcRect, -90f, 360f * progress, false, progressPaint)
    }
}
