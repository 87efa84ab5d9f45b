/*
 * Calls WebViewFragment.parseWebMedia every two seconds through a weak reference, so the loop ends
 * once the fragment is gone or stop is called.
 */
package com.zenveria.teehub.baselib

import android.os.Handler

import java.lang.ref.WeakReference

class ParseMediaHandler(
    private var weakWebFragment: WeakReference<WebViewFragment>?
) : Handler() {

    // Parses the page's media and repeats every 2 seconds while the fragment is still alive.
    fun start() {
        // Clearing pending callbacks first keeps repeated start calls from stacking parallel
        // loops.
        removeCallbacksAndMessages(null)
        weakWebFragment?.get()?.let {
            it.parseWebMedia()
            postDelayed({ start() }, 2000)
        }
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }
}
