/*
 * Supplies the dark-mode UIProperty. Its base colors are resolved from app color resources through
 * ResourceUtil each time an instance is constructed, and the remaining colors are getters that
 * alias those backgrounds.
 */
package com.zenveria.teehub.common.ui

import com.zenveria.teehub.R
import com.zenveria.teehub.common.util.ResourceUtil

/**
 * Open, and the aliasing getters dispatch virtually, so a subclass that overrides backgroundColor
 * also changes dividerColor, feedItemSecondBgNormalColor and feedDividerColor.
 */
open class DarkUIProperty : UIProperty() {

    override val isDarkMode: Boolean = true
    override val themeColor: Int = ResourceUtil.getColor(R.color.colorYellow)
    override val backgroundColor: Int = ResourceUtil.getColor(R.color.backgroundBlack)
    override val dividerColor: Int
        get() = backgroundColor
    override val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)
    override val tertiaryBackgroundColor: Int =
        ResourceUtil.getColor(R.color.tertiaryBackgroundBlack)
    override val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)
    override val textColor1: Int = ResourceUtil.getColor(R.color.textWhite)
    override val textColor2: Int = ResourceUtil.getColor(R.color.textWhite)
    override val textColor3: Int = ResourceUtil.getColor(R.color.textGray2)
    override val feedItemBgNormalColor: Int
        get() = secondBackgroundColor
    override val feedItemBgPressColor: Int
        get() = tertiaryBackgroundColor
    override val feedItemSecondBgNormalColor: Int
        get() = backgroundColor
    override val feedItemSecondBgPressColor: Int
        get() = tertiaryBackgroundColor
    override val feedDividerColor: Int
        get() = backgroundColor
    /**
     * Placeholder fill and stroke both return tertiaryBackgroundColor, so the stroke matches the
     * fill.
     */
    override val placeholderColor: Int
        get() = tertiaryBackgroundColor
    override val placeholderStrokeColor: Int
        get() = tertiaryBackgroundColor
}
