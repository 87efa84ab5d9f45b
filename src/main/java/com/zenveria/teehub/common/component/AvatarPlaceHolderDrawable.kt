/*
 * An oval drawable filled with the placeholder color and outlined by a 1-pixel stroke in the
 * placeholder stroke color, both taken from AppUIManager when it is created.
 */
package com.zenveria.teehub.common.component

import android.graphics.drawable.GradientDrawable
import com.zenveria.teehub.common.ui.AppUIManager

@Suppress("DEPRECATION")
class AvatarPlaceHolderDrawable : GradientDrawable() {

    init {
        setColor(AppUIManager.uiProperty.placeholderColor)
        shape = OVAL
        setStroke(1, AppUIManager.uiProperty.placeholderStrokeColor)
    }
}
