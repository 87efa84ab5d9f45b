/*
 * An oval drawable filled with the theme's placeholder color and outlined by a 1-pixel stroke in
 * the placeholder stroke color.
 */
package com.zenveria.okmarcolib.component

import android.graphics.drawable.GradientDrawable

import com.zenveria.okmarcolib.ui.AppUIManager

class AvatarPlaceHolderDrawable : GradientDrawable() {

    init {
        setColor(AppUIManager.uiProperty.placeholderColor)
        shape = OVAL
        setStroke(1, AppUIManager.uiProperty.placeholderStrokeColor)
    }
}
