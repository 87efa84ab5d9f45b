/*
 * Lets the pager swipe between pages only while the screen width is no larger than the real screen
 * height; otherwise it declines every touch event and the rest goes to the parent pager.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.zenveria.okmarcolib.util.ScreenTools

class PortraitViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DismissPopupWindowViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false leaves the gesture to child views instead of the pager.
        if (ScreenTools.screenWidth > ScreenTools.screenRealHeight) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ScreenTools.screenWidth > ScreenTools.screenRealHeight) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
