/*
 * Keeps the dark theme's dark-mode flag and text colors but replaces the theme color and the three
 * background colors. Getters inherited from DarkUIProperty read these overridden backgrounds, so
 * dividers and feed item backgrounds follow them.
 */
package com.zenveria.okmarcolib.ui

import android.graphics.Color

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.util.ResourceUtil

object PurpleUIProperty : DarkUIProperty() {

    // color codes
    override val themeColor: Int = Color.parseColor("#ff9b8b")
    override val backgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple1)
    override val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple2)
    override val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple3)
    override val feedDividerColor: Int = backgroundColor
    override val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.colorPurple2)

    override val placeholderColor: Int
        get() = tertiaryBackgroundColor

    /**
     * Unlike the dark theme, the stroke uses the base background instead of the tertiary one.
     */
    override val placeholderStrokeColor: Int
        get() = backgroundColor

}
