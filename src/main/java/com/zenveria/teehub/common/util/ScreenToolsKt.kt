/*
 * Context extensions that read display metrics from the receiving context instead of the
 * application one; dip2px rounds the same way as ScreenTools.dip2px.
 */
@file:JvmName("ScreenToolsKt")

package com.zenveria.teehub.common.util

import android.content.Context

fun Context.dip2px(dipValue: Float): Int {
    return (dipValue * density() + 0.5).toInt()
}

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun Context.density(): Float = resources.displayMetrics.density
