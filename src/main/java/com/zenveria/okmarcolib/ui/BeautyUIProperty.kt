/*
 * Defines a theme singleton whose colors are parsed from hex strings once, when the object is
 * created. Many slots reuse a base color: tertiary background and feed divider equal the
 * background, and text color 2, placeholder and placeholder stroke equal text color 1.
 */
package com.zenveria.okmarcolib.ui

import android.graphics.Color

object BeautyUIProperty : UIProperty() {

    override val themeColor: Int = Color.parseColor("#ff9b8b")
    override val backgroundColor: Int = Color.parseColor("#fdd7d2")
    override val secondBackgroundColor: Int = Color.parseColor("#feded5")
    /**
     * Declared after backgroundColor so it copies the parsed value; above it, it would read the
     * uninitialized default.
     */
    override val tertiaryBackgroundColor: Int = backgroundColor
    override val textColor1: Int = Color.parseColor("#4e295b")
    override val textColor3: Int = Color.parseColor("#765781")
    override val placeholderStrokeColor: Int = textColor1
    override val feedDividerColor: Int = backgroundColor

    override val textColor2: Int
        get() = textColor1

    override val placeholderColor: Int
        get() = textColor1

    override val feedItemBgNormalColor: Int
        get() = secondBackgroundColor

    override val feedItemBgPressColor: Int
        get() = tertiaryBackgroundColor

    override val feedItemSecondBgNormalColor: Int
        get() = backgroundColor

    override val feedItemSecondBgPressColor: Int
        get() = secondBackgroundColor
}
