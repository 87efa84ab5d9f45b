/*
 * Records the view's padding once and, on each apply, sets the padding to that base plus the
 * chosen sides' system window insets.
 */
package com.zenveria.teehub.common.component.fitsystemwindow

import android.view.View
import android.view.WindowInsets

/**
 * Which sides of the system window insets (status bar, navigation bar, cut-outs) a view pads
 * itself by. The view's own padding from layout is kept and the insets are added to it, so
 * applying insets again never adds them twice.
 */
internal class FitsSystemWindowInsets(
    private val view: View,
    private val left: Boolean,
    private val top: Boolean,
    private val right: Boolean,
    private val bottom: Boolean
) {
    /**
     * Captured once, so padding set later by other code is overwritten on the next insets
     * dispatch.
     */
    private val basePadding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    @Suppress("DEPRECATION")
    fun apply(insets: WindowInsets): WindowInsets {
        // With a base top of 8 and a 24 px status bar, top padding becomes 32, and stays 32 on a
        // second dispatch.
        view.setPadding(
            basePadding[0] + if (left) insets.systemWindowInsetLeft else 0,
            basePadding[1] + if (top) insets.systemWindowInsetTop else 0,
            basePadding[2] + if (right) insets.systemWindowInsetRight else 0,
            basePadding[3] + if (bottom) insets.systemWindowInsetBottom else 0
        )
        // The insets are returned unconsumed, so the view's children still receive them.
        return insets
    }
}
