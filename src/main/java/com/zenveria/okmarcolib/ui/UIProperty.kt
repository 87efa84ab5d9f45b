/*
 * Supplies the app's light color palette and drawables built from it, with the color values read
 * from resources when an instance is constructed. Derived colors are getters over other open
 * properties, so a subclass that overrides a base color also changes every color derived from it.
 * Each drawable property builds a new object on every read, using the colors as they stand at that
 * moment. The companion object holds one instance of each palette and a helper that builds the
 * ripple mask.
 */
package com.zenveria.okmarcolib.ui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.component.AvatarPlaceHolderDrawable
import com.zenveria.okmarcolib.component.BackgroundCircleDrawable
import com.zenveria.okmarcolib.component.CircleCornerWithStrokeDrawable
import com.zenveria.okmarcolib.util.ResourceUtil

open class UIProperty {
    open val isDarkMode = false
    open val themeColor = ResourceUtil.getColor(R.color.colorYellow)
    open val backgroundColor = ResourceUtil.getColor(R.color.backgroundWhite)
    open val secondBackgroundColor = ResourceUtil.getColor(R.color.secondBackgroundWhite)
    open val tertiaryBackgroundColor = ResourceUtil.getColor(R.color.colorGray6)
    open val textColor1 = ResourceUtil.getColor(R.color.textBlack)
    open val textColor2 = ResourceUtil.getColor(R.color.textBlack)
    open val textColor3 = ResourceUtil.getColor(R.color.textGray3)
    /**
     * Computed on each read, so it follows whatever secondBackgroundColor a subclass provides.
     */
    open val dividerColor: Int
        get() = secondBackgroundColor
    open val feedItemBgNormalColor: Int
        get() = backgroundColor
    open val feedItemBgPressColor: Int
        get() = secondBackgroundColor
    open val feedItemSecondBgNormalColor: Int
        get() = ResourceUtil.getColor(R.color.colorGray1)
    open val feedItemSecondBgPressColor: Int
        get() = secondBackgroundColor
    /**
     * Stored once at construction rather than derived, so overriding other colors does not change
     * it.
     */
    open val feedDividerColor: Int = ResourceUtil.getColor(R.color.colorGray1)
    open val placeholderColor: Int
        get() = secondBackgroundColor
    open val placeholderStrokeColor: Int
        get() = tertiaryBackgroundColor
    open val thumbnailFeedBgColor: Int = ResourceUtil.getColor(R.color.secondBackgroundWhite)

    /**
     * Pressed color drives the ripple and normal color fills the content. The mask keeps the
     * ripple inside the view's rectangular bounds. A new RippleDrawable is built per read, so
     * views do not share drawable state.
     */
    val feedItemBgDrawable: Drawable
        get() = RippleDrawable(ColorStateList.valueOf(feedItemBgPressColor), ColorDrawable(feedItemBgNormalColor), getRippleMask(feedItemBgNormalColor))

    val feedItemSecondBgDrawable: Drawable
        get() = RippleDrawable(ColorStateList.valueOf(feedItemSecondBgPressColor), ColorDrawable(feedItemSecondBgNormalColor), getRippleMask(feedItemSecondBgNormalColor))

    /**
     * Returns a fresh instance on each access.
     */
    open val avatarPlaceHolderDrawable: AvatarPlaceHolderDrawable
        get() = AvatarPlaceHolderDrawable()

    val placeHolderDrawable: Drawable
        get() = (ColorDrawable(placeholderColor))

    val circleCornerDrawable: BackgroundCircleDrawable
        get() = BackgroundCircleDrawable()

    val circleCornerWithStrokeDrawable: CircleCornerWithStrokeDrawable
        get() = CircleCornerWithStrokeDrawable()

    companion object {
        // Both palettes are constructed when the companion object first loads, so their resource
        // colors are looked up at that moment.
        val UI_PROPERTY_ARRAY = listOf(
            DarkUIProperty(),
            UIProperty()
        )

        // Rectangular mask that bounds the ripple to the view
        fun getRippleMask(color: Int): Drawable {
            // `also` sets the paint color and then returns the same ShapeDrawable.
            return ShapeDrawable(RectShape()).also { shapeDrawable ->
                shapeDrawable.paint.color = color
            }
        }
    }
}
