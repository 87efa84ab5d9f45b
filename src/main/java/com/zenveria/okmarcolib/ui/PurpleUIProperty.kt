package com.zenveria.okmarcolib.ui

import android.graphics.Color

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.util.ResourceUtil

/**
 * Overrides only the base, divider, thumbnail and placeholder colors; dark mode and text colors
 * come from DarkUIProperty.
 */
object PurpleUIProperty : DarkUIProperty() {

    // color codes
    private val themeColor: Int = Color.parseColor("#ff9b8b")
    private val backgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple1)
    private val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple2)
    private val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.colorPurple3)
    private val feedDividerColor: Int = backgroundColor
    private val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.colorPurple2)

    /**
     * Uses the same literal theme color as BeautyUIProperty, not the resource color of the dark
     * theme.
     */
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

    override fun getFeedDividerColor(): Int {
        return feedDividerColor
    }

    override fun getThumbnailFeedBgColor(): Int {
        return thumbnailFeedBgColor
    }

    /**
     * Reads the field directly; the result matches the value from the overridden getter.
     */
    override fun getPlaceholderColor(): Int {
        return tertiaryBackgroundColor
    }

    override fun getPlaceholderStrokeColor(): Int {
        return backgroundColor
    }

}
