/*
 * Caps the layout's height at maxHeight when it is positive and the keyboard of the hosting
 * activity is closed, measuring children at exactly that height; otherwise measurement is left to
 * CoordinatorLayout.
 */
package com.zenveria.teehub.common.util

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zenveria.teehub.common.component.isKeyboardOpen

class MaxHeightCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Setting it re-measures the view, and a value of 0 or less turns the cap off.
     */
    var maxHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val activity = context as? Activity

        if (maxHeight <= 0 || activity == null || activity.isKeyboardOpen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, hSpec)
        }
    }
}
