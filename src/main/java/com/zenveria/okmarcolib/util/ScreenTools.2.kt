/*
 * Reads the context's display metrics to report screen size in pixels and to convert dip values to
 * pixels.
 */
package com.zenveria.okmarcolib.util

import android.content.Context

fun Context.dip2px(dipValue: Float): Int {
    val scale = density()
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.75 gives 27.5
    // + 0.5 = 28.
    return (dipValue * scale + 0.5).toInt()
}

fun Context.screenWidth(): Int {
    val dm = this.resources.displayMetrics
    return dm.widthPixels
}

fun Context.screenHeight(): Int {
    val dm = this.resources.displayMetrics
    return dm.heightPixels
}

fun Context.density(): Float {
    val dm = this.resources.displayMetrics
    return dm.density
}
