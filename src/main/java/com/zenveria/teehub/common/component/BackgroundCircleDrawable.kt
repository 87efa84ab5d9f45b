/*
 * An oval drawable filled with the app background color from AppUIManager, read when the drawable
 * is created.
 */
package com.zenveria.teehub.common.component

import android.graphics.drawable.GradientDrawable
import com.zenveria.teehub.common.ui.AppUIManager

@Suppress("DEPRECATION")
class BackgroundCircleDrawable : GradientDrawable() {

    init {
        setColor(AppUIManager.uiProperty.backgroundColor)
        shape = OVAL
    }
}
