/*
 * Sets or clears only the light navigation bar flag on a window's decor view and leaves every
 * other system UI flag as it is.
 */
package com.zenveria.teehub.common.util

import android.os.Build
import android.view.View
import android.view.Window

object NavigationBarUtils {

    /**
     * toLight = true gives light navigation buttons (for a dark bar); false gives dark buttons on a
     * light bar. Dark buttons need API 26; below it the buttons stay light.
     */
    @Suppress("DEPRECATION")
    fun toggleNavigationColorMode(window: Window?, toLight: Boolean) {
        // A null window, or any version before API 26, where this flag does not exist, leaves the
        // window untouched.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val decorView = window.decorView
        decorView.systemUiVisibility = if (toLight) {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
}
