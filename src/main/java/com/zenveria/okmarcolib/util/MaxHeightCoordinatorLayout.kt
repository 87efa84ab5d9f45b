/*
 * A CoordinatorLayout that can be pinned to a fixed height. When maxHeight is positive, the
 * context is an Activity and the keyboard is closed, the view is measured at exactly that height.
 * Otherwise it falls back to the parent's constraints. A value of 0 turns the limit off.
 */
package com.zenveria.okmarcolib.util

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zenveria.okmarcolib.component.isKeyboardOpen

class MaxHeightCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var maxHeight = 0
        set(value) {
            field = value
            // Remeasures the view so the new limit takes effect.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0 && (context as? Activity) != null && !isKeyboardOpen(context as Activity)) {
            // EXACTLY forces this height even when the content is shorter, so it acts as a fixed
            // height rather than a cap.
            val heightMeasureSpecVal = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpecVal)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
