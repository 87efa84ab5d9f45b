/*
 * Hands every insets dispatch to a FitsSystemWindowInsets helper that adds all four system window
 * insets to the padding the layout had when built.
 */
package com.zenveria.teehub.common.component.fitsystemwindow

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout padded by the system bars on every side, so its content is never under them.
 */
open class FitsSystemWindowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val fitsSystemWindowInsets = FitsSystemWindowInsets(this, true, true, true, true)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The insets come back unconsumed, so child views receive them too.
        return fitsSystemWindowInsets.apply(insets)
    }
}
