/*
 * Passes each insets dispatch to a FitsSystemWindowInsets helper that adds only the top system
 * window inset to the layout's padding from construction.
 */
package com.zenveria.teehub.common.component.fitsystemwindow

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout padded only by the status bar at its top; its bottom may run under the navigation bar.
 */
open class FitsSystemWindowTopConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Flags run left, top, right, bottom; top alone is set.
     */
    private val fitsSystemWindowInsets = FitsSystemWindowInsets(this, false, true, false, false)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return fitsSystemWindowInsets.apply(insets)
    }
}
