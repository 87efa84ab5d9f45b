/*
 * Every instance shares one companion set of registered popups. Each pager watches its own scroll
 * state. The start of a drag on any of them dismisses every registered popup still showing and
 * empties the set, so a popup must be registered again to be closed by a later drag.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow
import androidx.viewpager.widget.ViewPager
import java.util.Collections
import java.util.WeakHashMap

/**
 * A ViewPager that dismisses the popup windows shown over its pages (see [dismissOnPageDrag]) as
 * soon as the user starts dragging to another page, so a popup never stays pointing at a page
 * that has moved away.
 */
open class DismissPopupWindowViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_DRAGGING) {
                    dismissPopupWindows()
                }
            }
        })
    }

    companion object {
        /**
         * Weakly held, so a popup that is gone is never kept alive here.
         */
        private val popupWindows: MutableSet<PopupWindow> = Collections.newSetFromMap(WeakHashMap())

        /**
         * The popup is dismissed at the next page drag of any DismissPopupWindowViewPager.
         */
        fun dismissOnPageDrag(popupWindow: PopupWindow) {
            popupWindows.add(popupWindow)
        }

        fun dismissPopupWindows() {
            // Iterating a copy keeps the loop valid if a dismiss listener changes the set.
            popupWindows.toList().forEach {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // Popups that were not showing are dropped too.
            popupWindows.clear()
        }
    }
}
