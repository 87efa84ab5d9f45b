/*
 * Paints circles on the layout's own canvas and lifts them once per animation frame. setColorArray
 * resolves colours and empties the list. The next frame's moveBubbles refills it to BUBBLE_COUNT
 * at random heights, then moves each bubble up by its speed and replaces any that has left the top
 * with one below the bottom edge. Frames come only between attach and detach.
 */
package com.zenveria.teehub.common.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.random.Random

/**
 * A FrameLayout with translucent bubbles rising behind its children, in the colours given to
 * [setColorArray]. The bubbles move only while the layout is attached to a window.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private class Bubble(var x: Float, var y: Float, val radius: Float, val speed: Float, val color: Int)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubbles = mutableListOf<Bubble>()
    private var colors = intArrayOf()
    /**
     * Only the update tick matters: each frame of the endless one-second loop calls moveBubbles.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { moveBubbles() }
    }

    init {
        // FrameLayout skips onDraw by default, so without this no bubble would be painted.
        setWillNotDraw(false)
    }

    /**
     * colorResIds are colour resource ids; the bubbles are made again in these colours.
     */
    fun setColorArray(colorResIds: IntArray) {
        colors = colorResIds.map { ContextCompat.getColor(context, it) }.toIntArray()
        // The empty list is refilled on the next frame, so every bubble comes back in the new
        // colours.
        bubbles.clear()
        invalidate()
    }

    private fun newBubble(fromBottom: Boolean): Bubble {
        // Radius is 2% to 10% of the width: 20 to 100 px at a width of 1000.
        val radius = (0.02f + Random.nextFloat() * 0.08f) * width.coerceAtLeast(1)
        val y = if (fromBottom) height + radius else Random.nextFloat() * height
        return Bubble(Random.nextFloat() * width, y, radius, 1f + Random.nextFloat() * 3f, colors[Random.nextInt(colors.size)])
    }

    private fun moveBubbles() {
        // Returning before layout or while no colours are set also keeps newBubble from picking an
        // index out of an empty colours array.
        if (colors.isEmpty() || width == 0 || height == 0) return
        while (bubbles.size < BUBBLE_COUNT) {
            bubbles += newBubble(false)
        }
        // A bubble that rises past the top starts again below the bottom edge.
        for (i in bubbles.indices) {
            val bubble = bubbles[i]
            bubble.y -= bubble.speed
            // A bubble is replaced only once its whole circle is above the top: radius 30 at y -20
            // still shows, since -20 + 30 is above 0.
            if (bubble.y + bubble.radius < 0) {
                bubbles[i] = newBubble(true)
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (bubble in bubbles) {
            paint.color = bubble.color
            // Set after the colour, because setting the colour also sets the paint's alpha.
            paint.alpha = BUBBLE_ALPHA
            canvas.drawCircle(bubble.x, bubble.y, bubble.radius, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val BUBBLE_COUNT = 12
        private const val BUBBLE_ALPHA = 0x40
    }
}
