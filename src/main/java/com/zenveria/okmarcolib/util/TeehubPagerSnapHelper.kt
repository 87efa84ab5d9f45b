/*
 * Makes a page-snapping RecyclerView helper whose snap scroll is short and fast, finishing in at
 * most 120 ms. createSnapScroller builds a LinearSmoothScroller using the given recyclerView's
 * context. When that scroller finds its target view, it asks the helper for the remaining snap
 * distance and replaces the scroll action with a decelerating one.
 */
package com.zenveria.okmarcolib.util

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

class TeehubPagerSnapHelper(var recyclerView: RecyclerView) : PagerSnapHelper() {

    /**
     * Returns null when the layout manager cannot give a scroll direction, so no snap scroller is
     * used for it.
     */
    protected override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller? {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }
        return object : LinearSmoothScroller(recyclerView.context) {
            private val DECELERATION_TIME_MILLISECONDS = 120

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel, scaled by screen density: at 480 dpi this gives 120 /
                // 480 = 0.25 ms per pixel.
                return DECELERATION_TIME_MILLISECONDS / (displayMetrics.densityDpi.toFloat())
            }

            // Caps the scroll duration so page snaps stay short
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx).coerceAtMost(DECELERATION_TIME_MILLISECONDS)
            }

            protected override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager

                // Reads the layout manager from recyclerView, not from the method parameter;
                // either !! throws if the value is null.
                val snapDistances: IntArray = calculateDistanceToFinalSnap(layoutManager!!, targetView)!!
                val dx: Int = snapDistances[0]
                val dy: Int = snapDistances[1]

                val maxDistance: Int = max(abs(dx), abs(dy))
                val time: Int = calculateTimeForDeceleration(maxDistance)

                // If the target is already aligned, maxDistance is 0 and the time is 0, so the
                // action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }
        }
    }
}
