/*
 * Sends every insets dispatch to a FitsSystemWindowInsets helper, which adds only the bottom
 * system window inset to the layout's construction-time padding.
 */
package com.zenveria.teehub.common.component.fitsystemwindow

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout padded only by the navigation bar at its bottom.
 */
open class FitSystemWindowBottomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Flags run left, top, right, bottom; only bottom is set.
     */
    private val fitsSystemWindowInsets = FitsSystemWindowInsets(this, false, false, false, true)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return fitsSystemWindowInsets.apply(insets)
    }
}
