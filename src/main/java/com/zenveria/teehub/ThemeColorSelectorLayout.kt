/*
 * Lays out a horizontal row of theme swatches, one ThemeColorSelectorView per entry of
 * UIProperty.UI_PROPERTY_ARRAY in array order, each 35dp square with a 10dp left margin.
 */
package com.zenveria.teehub

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenveria.okmarcolib.ui.UIProperty
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.dip2px

class ThemeColorSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyle
) {
    init {
        orientation = HORIZONTAL
        // Each swatch gets its property through the setter, which draws its colour and marks the
        // active theme.
        UIProperty.UI_PROPERTY_ARRAY.forEach { uiProperty ->
            val view = ThemeColorSelectorView(context).apply {
                this.uiProperty = uiProperty
            }
            val layoutParams =
                LayoutParams(
                    context.dip2px(35f),
                    context.dip2px(35f)
                )
            layoutParams.leftMargin = ScreenTools.dip2px(10f)
            addView(view, layoutParams)
        }
    }
}
