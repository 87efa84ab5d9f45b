/*
 * Snaps a RecyclerView so that the child whose top is nearest zero lines up with the start of the
 * padded area once scrolling settles. Flings get no target position, so they run normally and the
 * snap follows when they stop. Only a vertical offset is produced; a horizontal layout gets a
 * distance of zero.
 */
package com.zenveria.okmarcolib.component

import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class TopSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollVertically()) {
            // Example: a child with its decorated top at 40px and 16px of top padding is scrolled
            // by 24px.
            out[1] = getDistance(layoutManager, targetView,
                    OrientationHelper.createVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    private fun getDistance(layoutManager: RecyclerView.LayoutManager, targetView: View,
                            helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val orientationHelper = if (layoutManager?.canScrollHorizontally() == true) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }
        val childCount = layoutManager?.childCount ?: 0
        var closestChild: View? = null
        val childStart = orientationHelper.startAfterPadding
        var absClosest = Integer.MAX_VALUE
        for (position in 0 until childCount) {
            val child = layoutManager?.getChildAt(position)
            // The distance is the absolute raw top of the child, ignoring padding and decorations.
            // A null child scores Integer.MAX_VALUE and so is never picked.
            val childStart = Math.abs(child?.top ?: Integer.MAX_VALUE)
            if (childStart < absClosest) {
                absClosest = childStart
                closestChild = layoutManager?.getChildAt(position)
            }
        }
        return closestChild
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int,
                                        velocityY: Int): Int {
        // NO_POSITION makes SnapHelper leave the fling alone, so the snap is done from the
        // existing views after it stops.
        return RecyclerView.NO_POSITION
    }
}
