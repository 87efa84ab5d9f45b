/*
 * Defines the default palette, with isDarkMode false, that theme subclasses override. Plain colors
 * are stored once per instance from resources. Derived colors are getters, so they follow whatever
 * a subclass overrides. Each drawable property builds a new drawable from those colors on every
 * read, so views never share one drawable's state. The companion holds a ripple-mask helper and a
 * list with one DarkUIProperty and one base UIProperty instance.
 */
package com.zenveria.teehub.common.ui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.AvatarPlaceHolderDrawable
import com.zenveria.teehub.common.component.BackgroundCircleDrawable
import com.zenveria.teehub.common.component.CircleCornerWithStrokeDrawable
import com.zenveria.teehub.common.util.ResourceUtil

open class UIProperty {

    open val themeColor: Int = ResourceUtil.getColor(R.color.colorYellow)

    open val backgroundColor: Int = ResourceUtil.getColor(R.color.backgroundWhite)

    open val secondBackgroundColor: Int = ResourceUtil.getColor(R.color.secondBackgroundWhite)

    open val tertiaryBackgroundColor: Int = ResourceUtil.getColor(R.color.colorGray6)

    open val textColor1: Int = ResourceUtil.getColor(R.color.textBlack)

    open val textColor2: Int = ResourceUtil.getColor(R.color.textBlack)

    open val textColor3: Int = ResourceUtil.getColor(R.color.textGray3)

    /**
     * This is a getter rather than a stored value, so a subclass that overrides
     * secondBackgroundColor also changes dividers without overriding this property.
     */
    open val dividerColor: Int
        get() = secondBackgroundColor

    open val feedDividerColor: Int = ResourceUtil.getColor(R.color.colorGray1)

    open val feedItemBgNormalColor: Int
        get() = backgroundColor

    open val feedItemBgPressColor: Int
        get() = secondBackgroundColor

    open val feedItemSecondBgNormalColor: Int
        get() = ResourceUtil.getColor(R.color.colorGray1)

    open val feedItemSecondBgPressColor: Int
        get() = secondBackgroundColor

    open val placeholderColor: Int
        get() = secondBackgroundColor

    open val placeholderStrokeColor: Int
        get() = tertiaryBackgroundColor

    open val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.secondBackgroundWhite)

    open val isDarkMode: Boolean = false

    open val avatarPlaceHolderDrawable: AvatarPlaceHolderDrawable
        get() = AvatarPlaceHolderDrawable()

    /**
     * The ripple draws in feedItemBgPressColor over a ColorDrawable of the normal color. The mask
     * limits the ripple to the drawable's rectangle. A new RippleDrawable is returned on each
     * read, so callers that need one shared instance must keep it themselves.
     */
    val feedItemBgDrawable: Drawable
        get() = RippleDrawable(
            ColorStateList.valueOf(feedItemBgPressColor),
            ColorDrawable(feedItemBgNormalColor),
            getRippleMask(feedItemBgNormalColor)
        )

    val feedItemSecondBgDrawable: Drawable
        get() = RippleDrawable(
            ColorStateList.valueOf(feedItemSecondBgPressColor),
            ColorDrawable(feedItemSecondBgNormalColor),
            getRippleMask(feedItemSecondBgNormalColor)
        )

    val placeHolderDrawable: Drawable
        get() = ColorDrawable(placeholderColor)

    val circleCornerDrawable: BackgroundCircleDrawable
        get() = BackgroundCircleDrawable()

    val circleCornerWithStrokeDrawable: CircleCornerWithStrokeDrawable
        get() = CircleCornerWithStrokeDrawable()

    companion object {
        // RippleDrawable uses the mask only for where the ripple may show. A RectShape filled with
        // the given color covers the whole bounds, so the ripple spans the full item.
        fun getRippleMask(color: Int): Drawable {
            val shapeDrawable = ShapeDrawable(RectShape())
            shapeDrawable.paint.color = color
            return shapeDrawable
        }

        // The list holds new instances, not the PurpleUIProperty singleton. The order is dark
        // first, then the default palette.
        val UI_PROPERTY_ARRAY: List<UIProperty> = listOf(
            DarkUIProperty(),
            UIProperty()
        )
    }
}
