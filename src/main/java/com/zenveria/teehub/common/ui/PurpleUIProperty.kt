/*
 * Supplies a purple palette on top of DarkUIProperty, overriding only some colors and inheriting
 * the rest. As a singleton object, its stored colors are read from resources once, when the object
 * is first used.
 */
package com.zenveria.teehub.common.ui

import android.graphics.Color

import com.zenveria.teehub.R
import com.zenveria.teehub.common.util.ResourceUtil

object PurpleUIProperty : DarkUIProperty() {

    override val backgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple1)

    override val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple2)

    override val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple3)

    override val feedDividerColor: Int = backgroundColor

    /**
     * Fill and stroke swap the base roles: the fill takes the tertiary shade and the stroke takes
     * the main background.
     */
    override val placeholderColor: Int
        get() = tertiaryBackgroundColor

    override val placeholderStrokeColor: Int
        get() = backgroundColor

    override val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.colorPurple2)

    override val themeColor: Int = Color.parseColor("#ff9b8b")
}
