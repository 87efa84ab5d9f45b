/*
 * Adds Kotlin extension helpers that color views from AppUIManager.uiProperty and set padding in
 * dip. The color is read at call time, so a view colored before a theme change keeps the old color
 * until the helper is called again. View.setTextColor2 dispatches on the runtime type, and
 * ViewGroup.setTextColor2 walks the children through it. A call on a layout therefore tints every
 * nested TextView and ImageView.
 */
@file:JvmName("UIPropertyKt")

package com.zenveria.teehub.common.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children

import com.facebook.litho.widget.Text
import com.zenveria.teehub.common.util.ScreenTools

fun TextView.setTextColor2() = setTextColor(AppUIManager.uiProperty.textColor2)

fun TextView.setTextColor3() = setTextColor(AppUIManager.uiProperty.textColor3)

fun TextView.setThemeColor() = setTextColor(AppUIManager.uiProperty.themeColor)

fun ImageView.setTextColor2() =
    setImageTintList(ColorStateList.valueOf(AppUIManager.uiProperty.textColor2))

fun ImageView.setTextColor3() =
    setImageTintList(ColorStateList.valueOf(AppUIManager.uiProperty.textColor3))

fun View.setTextColor2() {
    // These are separate ifs, not else-ifs. Smart casts select the ImageView, TextView or
    // ViewGroup overload, so none of these calls loops back into this function.
    if (this is ImageView) {
        setTextColor2()
    }
    if (this is TextView) {
        setTextColor2()
    }
    if (this is ViewGroup) {
        setTextColor2()
    }
}

fun ViewGroup.setTextColor2() {
    children.forEach {
        it.setTextColor2()
    }
}

/**
 * The other three sides are set to zero, so any padding set earlier on them is lost.
 */
fun View.leftPaddingDip(leftPadding: Float) =
    setPadding(ScreenTools.dip2px(leftPadding), 0, 0, 0)

fun View.rightPaddingDip(rightPadding: Float) =
    setPadding(0, 0, ScreenTools.dip2px(rightPadding), 0)

fun View.verticalAndHorizontalPaddingDip(verticalPaddingDip: Float, horizontalPaddingDip: Float) {
    setPadding(
        ScreenTools.dip2px(horizontalPaddingDip),
        ScreenTools.dip2px(verticalPaddingDip),
        ScreenTools.dip2px(horizontalPaddingDip),
        ScreenTools.dip2px(verticalPaddingDip)
    )
}

fun View.allPaddingDip(allPaddingDip: Float) =
    setPadding(
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip),
        ScreenTools.dip2px(allPaddingDip)
    )

fun TextView.boldText() = setTypeface(null, Typeface.BOLD)

fun Text.Builder.textColor2(): Text.Builder =
    textColor(AppUIManager.uiProperty.textColor2)
