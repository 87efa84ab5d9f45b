/*
 * Lays out an image view as a square by giving it a measured height that copies its measured
 * width.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measures first so that measuredWidth is set before it is read below; an
        // exact width of 300 gives a 300 by 300 view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height always equals the measured width; the height spec is ignored.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
