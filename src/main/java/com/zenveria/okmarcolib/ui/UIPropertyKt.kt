/*
 * Extension functions that apply the current AppUIManager.uiProperty colors to views and Litho
 * text builders, plus padding helpers that convert dip values to pixels. Colors are read at call
 * time, so calling a function again after the palette changes applies the new colors.
 */
@file:JvmName("UIPropertyKt")

package com.zenveria.okmarcolib.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.view.children
import com.facebook.litho.widget.Text
import com.zenveria.okmarcolib.util.ScreenTools

fun android.widget.TextView.setTextColor2() =
    setTextColor(AppUIManager.uiProperty.textColor2)

fun android.widget.TextView.setTextColor3() =
    setTextColor(AppUIManager.uiProperty.textColor3)

fun android.widget.TextView.setThemeColor() =
    setTextColor(AppUIManager.uiProperty.themeColor)

fun android.widget.ImageView.setTextColor2() =
    setImageTintList(ColorStateList.valueOf(AppUIManager.uiProperty.textColor2))

fun android.widget.ImageView.setTextColor3() =
    setImageTintList(ColorStateList.valueOf(AppUIManager.uiProperty.textColor3))

/**
 * Picks the overload by the view's runtime type. A view that is none of these three types is left
 * unchanged.
 */
fun android.view.View.setTextColor2() {
    (this as? android.widget.ImageView)?.setTextColor2()
    (this as? android.widget.TextView)?.setTextColor2()
    (this as? android.view.ViewGroup)?.setTextColor2()
}

fun android.view.ViewGroup.setTextColor2() {
    // Recurses through the whole subtree, tinting images and recoloring text at every depth.
    children.forEach { it.setTextColor2() }
}

/**
 * setPadding replaces all four sides, so the other three become 0. For example, leftPaddingDip(8f)
 * clears any existing top, right and bottom padding.
 */
fun android.view.View.leftPaddingDip(leftPadding: Float) {
    setPadding(ScreenTools.dip2px(leftPadding), 0, 0, 0)
}
fun android.view.View.rightPaddingDip(rightPadding: Float) {
    setPadding(0, 0, ScreenTools.dip2px(rightPadding), 0)
}
fun android.view.View.verticalAndHorizontalPaddingDip(verticalPaddingDip: Float, horizontalPaddingDip: Float) {
    // Arguments run left, top, right, bottom, so the horizontal value goes to the left and right
    // sides.
    setPadding(
        ScreenTools.dip2px(horizontalPaddingDip),
        ScreenTools.dip2px(verticalPaddingDip),
        ScreenTools.dip2px(horizontalPaddingDip),
        ScreenTools.dip2px(verticalPaddingDip))
}
fun android.view.View.allPaddingDip(allPaddingDip: Float) {
    setPadding(
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip))
}

fun TextView.boldText() {
    setTypeface(null, Typeface.BOLD)
}

/**
 * Returns the same builder so calls can be chained.
 */
fun Text.Builder.textColor2(): Text.Builder {
    this.textColor(AppUIManager.uiProperty.textColor2)
    return this
}
