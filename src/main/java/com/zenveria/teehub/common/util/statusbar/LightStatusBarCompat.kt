/*
 * Sets or clears the light status bar flag on a window's decor view; a null window does nothing.
 */
package com.zenveria.teehub.common.util.statusbar

import android.view.View
import android.view.Window

object LightStatusBarCompat {

    /**
     * toLight = true makes a light status bar (dark icons); false gives light icons for a dark
     * bar. Other system UI flags are kept.
     */
    @Suppress("DEPRECATION")
    fun toggleStatusBarColorMode(window: Window?, toLight: Boolean) {
        val decorView = window?.decorView ?: return
        decorView.systemUiVisibility = if (toLight) {
            // OR and AND-NOT touch only this one bit, so flags set by FullScreenUtils and
            // NavigationBarUtils stay as they are.
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
