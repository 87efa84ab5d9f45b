/*
 * Pager that ignores all touch input while the screen width is greater than the real screen
 * height. Otherwise it hands touches to its DismissPopupWindowViewPager parent.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.zenveria.teehub.common.util.ScreenTools

class PortraitViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DismissPopupWindowViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Both overrides use the same test, so in that state it neither takes touches from its
        // children nor swipes pages itself.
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
