/*
 * Frame layout whose children can be cut off from touches: while forceUntouchable is true, every
 * event is intercepted and goes to this layout's own touch handling instead.
 */
package com.zenveria.teehub.baselib.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ForceInterceptTouchEventFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var forceUntouchable: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (forceUntouchable) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
