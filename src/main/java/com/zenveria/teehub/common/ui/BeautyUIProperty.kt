/*
 * Supplies a fixed UIProperty palette as a singleton, parsing each hex color once when the object
 * initializes and deriving the remaining colors from those values.
 */
package com.zenveria.teehub.common.ui

import android.graphics.Color

object BeautyUIProperty : UIProperty() {

    override val backgroundColor: Int = Color.parseColor("#fdd7d2")
    override val secondBackgroundColor: Int = Color.parseColor("#feded5")
    /**
     * Reads backgroundColor during initialization, so it must stay declared after backgroundColor
     * or it would capture 0; feedDividerColor depends on this order too.
     */
    override val tertiaryBackgroundColor: Int = backgroundColor
    override val textColor1: Int = Color.parseColor("#4e295b")
    /**
     * These getters re-read textColor1 on each access rather than storing a copy.
     */
    override val textColor2: Int
        get() = textColor1
    override val placeholderColor: Int
        get() = textColor1
    override val textColor3: Int = Color.parseColor("#765781")
    override val themeColor: Int = Color.parseColor("#ff9b8b")
    override val feedItemBgNormalColor: Int
        get() = secondBackgroundColor
    override val feedItemBgPressColor: Int
        get() = tertiaryBackgroundColor
    override val feedItemSecondBgNormalColor: Int
        get() = backgroundColor
    override val feedItemSecondBgPressColor: Int
        get() = secondBackgroundColor
    override val feedDividerColor = backgroundColor
    override val placeholderStrokeColor: Int = Color.parseColor("#4e295b")
}
