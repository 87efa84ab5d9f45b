package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that intercepts touches near the screen edges and ignores
 * IllegalArgumentException thrown while intercepting touch events.
 */
class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Edge slop is scaled for screen density and read once on first use.
     */
    private val touchSlopLeft by lazy {
        val configuration = ViewConfiguration.get(context)
        configuration.scaledEdgeSlop
    }
    /**
     * Measured from the full display width, not this view's width.
     */
    private val touchSlopRight: Int get() = resources.displayMetrics.widthPixels - touchSlopLeft

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return if (currentItem > 0 && ev.x < touchSlopLeft) {
                // The left edge is only intercepted when not on the first page
                true
            } else if (ev.x > touchSlopRight) {
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        } catch (e: IllegalArgumentException) {
        }
        // Reached only when super throws; returning false leaves the event to the child views.
        return false

    }
}
