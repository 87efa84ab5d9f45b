/*
 * Switches an activity's window in and out of immersive full screen by setting and clearing system
 * UI bits on its decor view. A null activity or window does nothing.
 */
package com.zenveria.teehub.common.util

import android.app.Activity
import android.view.View

object FullScreenUtils {

    /**
     * Hides the status and navigation bars; a swipe from an edge shows them for a moment, and the
     * layout keeps its size, so content does not jump when the bars come and go.
     */
    @Suppress("DEPRECATION")
    fun enterFullScreen(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        // OR keeps every flag already set, such as the light status and navigation bar flags.
        decorView.systemUiVisibility = decorView.systemUiVisibility or FULL_SCREEN_FLAGS
    }

    /**
     * Shows the bars again. The light status/navigation bar flags set by the colour-mode helpers
     * are kept.
     */
    @Suppress("DEPRECATION")
    fun exitFullScreen(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        // Only the three hiding flags are cleared; the LAYOUT_ flags stay, so content still lays
        // out behind the bars.
        decorView.systemUiVisibility = decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
    }

    /**
     * The three LAYOUT_ flags size the content as if the bars were hidden, so hiding or showing
     * them later needs no relayout.
     */
    @Suppress("DEPRECATION")
    private const val FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}
