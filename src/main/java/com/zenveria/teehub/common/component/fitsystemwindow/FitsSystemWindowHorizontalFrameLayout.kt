/*
 * Passes each insets dispatch to a FitsSystemWindowInsets helper that adds only the left and right
 * system window insets to the layout's padding from construction.
 */
package com.zenveria.teehub.common.component.fitsystemwindow

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout padded only at its sides (navigation bar or cut-out in landscape); top and bottom run under the bars.
 */
open class FitsSystemWindowHorizontalFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Flags run left, top, right, bottom, so here left and right are on.
     */
    private val fitsSystemWindowInsets = FitsSystemWindowInsets(this, true, false, true, false)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return fitsSystemWindowInsets.apply(insets)
    }
}
