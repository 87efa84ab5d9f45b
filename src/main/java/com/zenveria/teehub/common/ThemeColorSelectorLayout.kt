/*
 * Builds a horizontal row of circular theme swatches, one per entry of
 * UIProperty.UI_PROPERTY_ARRAY in array order, each 35dp square and separated by a 10dp left
 * margin, as soon as the layout is constructed.
 */
package com.zenveria.teehub.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenveria.teehub.common.ui.UIProperty
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.dip2px

class ThemeColorSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        UIProperty.UI_PROPERTY_ARRAY.forEach {
            addView(ThemeColorSelectorView(context).apply {
                uiProperty = it
            }, LinearLayout.LayoutParams(context.dip2px(35f), context.dip2px(35f)).apply {
                leftMargin = ScreenTools.dip2px(10f)
            })
        }
    }
}
