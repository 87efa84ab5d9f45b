/*
 * An oval drawable filled with the theme's background color, read once when the drawable is
 * constructed.
 */
package com.zenveria.okmarcolib.component

import android.graphics.drawable.GradientDrawable

import com.zenveria.okmarcolib.ui.AppUIManager

class BackgroundCircleDrawable : GradientDrawable() {
    init {
        setColor(AppUIManager.uiProperty.backgroundColor)
        shape = OVAL
    }
}
