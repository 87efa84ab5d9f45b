package com.zenveria.okmarcolib.ui

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.util.ResourceUtil

/**
 * Open so PurpleUIProperty can swap the base colors; subclasses inherit isDarkMode being true and
 * these text colors.
 */
open class DarkUIProperty : UIProperty() {

    override val isDarkMode: Boolean = true

    // color codes
    override val themeColor: Int = ResourceUtil.getColor(R.color.colorYellow)
    /**
     * Resolved from resources once per instance; a subclass also runs these initializers before
     * its own.
     */
    override val backgroundColor: Int = ResourceUtil.getColor(R.color.backgroundBlack)
    override val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)
    override val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.tertiaryBackgroundBlack)
    override val textColor1: Int = ResourceUtil.getColor(R.color.textWhite)
    override val textColor2: Int = ResourceUtil.getColor(R.color.textWhite)
    override val textColor3: Int = ResourceUtil.getColor(R.color.textGray2)
    override val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)

    /**
     * Derived colors go through the overridable properties, so a subclass that changes a base color
     * also changes these.
     */
    override val dividerColor: Int
        get() = backgroundColor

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
     * Placeholder fill and stroke both use the tertiary background, so they are the same color.
     */
    override val placeholderColor: Int
        get() = tertiaryBackgroundColor

    override val placeholderStrokeColor: Int
        get() = tertiaryBackgroundColor
}
