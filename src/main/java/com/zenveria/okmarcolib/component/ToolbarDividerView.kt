/*
 * A plain view filled with the app's divider color, read once when the view is constructed.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.zenveria.okmarcolib.ui.AppUIManager

class ToolbarDividerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(AppUIManager.uiProperty.dividerColor)
    }
}
