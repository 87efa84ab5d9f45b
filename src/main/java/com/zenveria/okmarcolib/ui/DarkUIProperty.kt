package com.zenveria.okmarcolib.ui

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.util.ResourceUtil

/**
 * Open so PurpleUIProperty can swap the base colors; subclasses inherit isDarkMode() returning
 * true and these text colors.
 */
open class DarkUIProperty : UIProperty() {

    private val darkMode: Boolean = true

    // color codes
    private val themeColor: Int = ResourceUtil.getColor(R.color.colorYellow)
    /**
     * Resolved from resources once per instance; a subclass also runs these initializers before
     * its own.
     */
    private val backgroundColor: Int = ResourceUtil.getColor(R.color.backgroundBlack)
    private val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)
    private val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.tertiaryBackgroundBlack)
    private val textColor1: Int = ResourceUtil.getColor(R.color.textWhite)
    private val textColor2: Int = ResourceUtil.getColor(R.color.textWhite)
    private val textColor3: Int = ResourceUtil.getColor(R.color.textGray2)
    private val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.secondBackgroundBlack)

    override fun isDarkMode(): Boolean {
        return darkMode
    }

    override fun getThemeColor(): Int {
        return themeColor
    }

    override fun getBackgroundColor(): Int {
        return backgroundColor
    }

    override fun getSecondBackgroundColor(): Int {
        return secondBackgroundColor
    }

    override fun getTertiaryBackgroundColor(): Int {
        return tertiaryBackgroundColor
    }

    override fun getTextColor1(): Int {
        return textColor1
    }

    override fun getTextColor2(): Int {
        return textColor2
    }

    override fun getTextColor3(): Int {
        return textColor3
    }

    /**
     * Derived colors go through the overridable getters, so a subclass that changes a base color
     * also changes these.
     */
    override fun getDividerColor(): Int {
        return getBackgroundColor()
    }

    override fun getFeedItemBgNormalColor(): Int {
        return getSecondBackgroundColor()
    }

    override fun getFeedItemBgPressColor(): Int {
        return getTertiaryBackgroundColor()
    }

    override fun getFeedItemSecondBgNormalColor(): Int {
        return getBackgroundColor()
    }

    override fun getFeedItemSecondBgPressColor(): Int {
        return getTertiaryBackgroundColor()
    }

    override fun getFeedDividerColor(): Int {
        return getBackgroundColor()
    }

    override fun getThumbnailFeedBgColor(): Int {
        return thumbnailFeedBgColor
    }

    /**
     * Placeholder fill and stroke both use the tertiary background, so they are the same color.
     */
    override fun getPlaceholderColor(): Int {
        return getTertiaryBackgroundColor()
    }

    override fun getPlaceholderStrokeColor(): Int {
        return getTertiaryBackgroundColor()
    }
}
