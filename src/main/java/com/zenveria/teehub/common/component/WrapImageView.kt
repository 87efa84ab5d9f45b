/*
 * Calls AppCompatImageView's drawing inside a catch of RuntimeException, printing the trace
 * instead of letting the draw throw.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that survives drawing a bitmap already recycled (an image load replaced and freed
 * it between layout and draw): that frame is skipped and the next one draws the new image.
 */
open class WrapImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
