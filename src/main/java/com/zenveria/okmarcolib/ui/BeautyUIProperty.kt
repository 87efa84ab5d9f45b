package com.zenveria.okmarcolib.ui

import android.graphics.Color

/**
 * Theme built from fixed hex colors, which are parsed once when the object is first accessed.
 */
object BeautyUIProperty : UIProperty() {

    private val themeColor: Int = Color.parseColor("#ff9b8b")
    private val backgroundColor: Int = Color.parseColor("#fdd7d2")
    private val secondBackgroundColor: Int = Color.parseColor("#feded5")
    /**
     * The tertiary background, the feed divider and the second feed item normal color all equal
     * the main background.
     */
    private val tertiaryBackgroundColor: Int = backgroundColor
    private val textColor1: Int = Color.parseColor("#4e295b")
    private val textColor3: Int = Color.parseColor("#765781")
    private val placeholderStrokeColor: Int = textColor1
    private val feedDividerColor: Int = backgroundColor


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

    /**
     * Text color 2, the placeholder fill and the placeholder stroke all reuse textColor1.
     */
    override fun getTextColor2(): Int {
        return textColor1
    }

    override fun getTextColor3(): Int {
        return textColor3
    }

    override fun getPlaceholderColor(): Int {
        return textColor1
    }

    override fun getPlaceholderStrokeColor(): Int {
        return placeholderStrokeColor
    }

    override fun getFeedItemBgNormalColor(): Int {
        return secondBackgroundColor
    }

    /**
     * The pressed feed item uses the tertiary color, which here equals the main background.
     */
    override fun getFeedItemBgPressColor(): Int {
        return tertiaryBackgroundColor
    }

    override fun getFeedItemSecondBgNormalColor(): Int {
        return backgroundColor
    }

    override fun getFeedItemSecondBgPressColor(): Int {
        return secondBackgroundColor
    }

    override fun getFeedDividerColor(): Int {
        return feedDividerColor
    }
}
