/*
 * Image view that sizes itself to the aspect ratio of its current drawable. setImageDrawable
 * stores width divided by height and requests a new layout when that ratio changes. onMeasure then
 * takes whichever side the parent fixed exactly and derives an exact size for the other side from
 * the ratio.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WrapImageView(context, attrs, defStyleAttr) {

    private var w2hRatio: Float = 1.0f

    /**
     * 设置view的比例，优先以宽为主，直接设置view的宽高为 w和变换后的h
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // A ratio that is zero, negative or NaN skips the ratio logic and measures normally; 0/0
        // from a drawable with no size gives NaN, which fails every comparison.
        if (!(w2hRatio > 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // Example: exact width 300 with ratio 1.5 gives exact height 200. When both sides or
        // neither side are exact, the specs pass through unchanged.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {

            var width = View.MeasureSpec.getSize(widthMeasureSpec)
            var height = (width / w2hRatio).toInt()
            heightMode = View.MeasureSpec.EXACTLY
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode)

        }
        else if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            val width = (height * w2hRatio).toInt()
            widthMode = View.MeasureSpec.EXACTLY
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 根据image 大小来确认当前view的比例
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A null drawable counts as 1 by 1, which resets the ratio to 1.
        val drawableW: Float = drawable?.intrinsicWidth?.toFloat()?:1f
        val drawableH: Float = drawable?.intrinsicHeight?.toFloat()?:1f
        // Only a changed ratio triggers a relayout, because the new ratio takes effect only in
        // onMeasure.
        if (w2hRatio != drawableW / drawableH) {
            w2hRatio = drawableW / drawableH
            this.requestLayout()
            this.invalidate()
        }

    }
}
