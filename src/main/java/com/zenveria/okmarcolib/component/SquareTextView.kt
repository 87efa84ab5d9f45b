/*
 * Measures the text view normally, then widens it to at least its measured height, so short text
 * such as a single character gets a square box. The height is never changed.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import kotlin.math.max

class SquareTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(max(measuredWidth, measuredHeight), measuredHeight)
    }
}
