/*
 * Sizes the image view to keep the width-to-height ratio of its current drawable. The ratio comes
 * from the drawable's intrinsic size at construction, and again each time a drawable is set. A
 * changed ratio triggers a relayout. onMeasure then derives whichever side is not exactly
 * specified from the side that is.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        WrapImageView(context, attrs, defStyleAttr) {
    private var w2hRatio = 1f

    init {
        // The superclass constructor may already have set a drawable before this initializer ran.
        w2hRatio = (drawable?.intrinsicWidth ?: 1) / (drawable?.intrinsicHeight ?: 1).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A non-positive ratio falls back to default measuring, as do specs where both sides or
        // neither side are exact.
        if (w2hRatio > 0) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            if (widthMode == MeasureSpec.EXACTLY) {
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                        // Example: exactly 300px wide with ratio 1.5 gives a height of 300 / 1.5 =
                        // 200px.
                        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) / w2hRatio).toInt(), MeasureSpec.EXACTLY))
                        return
                    }
                }
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // Example: exactly 200px tall with ratio 1.5 gives a width of 300px.
                super.onMeasure(MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(heightMeasureSpec) * w2hRatio).toInt(), MeasureSpec.EXACTLY), heightMeasureSpec)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        val newWh2ratio = (drawable?.intrinsicWidth ?: 1) / (drawable?.intrinsicHeight ?: 1).toFloat()
        // Relayout happens only when the ratio changes, so swapping in an image of the same shape
        // skips a measure pass.
        if (w2hRatio != newWh2ratio) {
            w2hRatio = newWh2ratio
            requestLayout()
            invalidate()
        }
    }
}
