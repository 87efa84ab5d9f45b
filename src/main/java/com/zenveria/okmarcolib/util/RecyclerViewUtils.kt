/*
 * Finds visible positions in a RecyclerView and controls the video views inside its items. The
 * position helpers support linear and staggered grid layout managers. The video helpers support
 * only LinearLayoutManager. Each video helper maps an adapter position to its item view, then
 * finds the VideoPlayLayout inside it by tag. A video counts as fully visible when its top is at
 * or below the list's top and its bottom is within the real screen height, both measured in window
 * coordinates. Playing goes through findFirstVisibleVideoLayout, which also pauses videos that
 * have scrolled fully off the top.
 */
package com.zenveria.okmarcolib.util

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout

import kotlin.math.min

class RecyclerViewUtils {

    companion object {

        /**
         * Returns -1 when the manager is null or not a LinearLayoutManager. The library also
         * returns -1 when no item is fully visible.
         */
        fun findFirstCompleteVisiblePosition(recyclerView: RecyclerView): Int {
            recyclerView.layoutManager.let {
                if (it is LinearLayoutManager) {
                    val layoutManager: LinearLayoutManager = it
                    return layoutManager.findFirstCompletelyVisibleItemPosition()
                }
            }
            return -1
        }

        fun findFirstVisiblePosition(recyclerView: RecyclerView?): Int {
            if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // The array gets one slot per span, and the result takes the first span's entry. A
                // null list or an unsupported manager gives 0, while an empty linear list gives
                // -1.
                val positions: IntArray = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(positions)
                return positions.firstOrNull() ?: 0
            } else if (recyclerView?.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                return layoutManager.findFirstVisibleItemPosition()
            }
            return 0
        }

        fun findLastVisiblePosition(recyclerView: RecyclerView?): Int {
            if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                val positions: IntArray = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(positions)
                // Takes the entry for the last span.
                return positions.lastOrNull() ?: 0
            } else if (recyclerView?.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                return layoutManager.findLastVisibleItemPosition()
            }
            return 0
        }

        /**
         * Despite the name, this plays whatever findFirstVisibleVideoLayout returns. That search
         * can pause videos above the top as a side effect.
         */
        fun playFirstCompleteVisibleVideo(recyclerView: RecyclerView?) {
            val videoLayout = findFirstVisibleVideoLayout(recyclerView)

            videoLayout?.apply {
                play()
            }
        }

        /**
         * Does nothing unless the manager is linear and the list has visible items.
         */
        fun pauseFirstCompleteVisibleVideo(recyclerView: RecyclerView?) {
            if (!(recyclerView?.layoutManager is LinearLayoutManager)) {
                return
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
                return
            }

            val recyclerViewWindowLocation = IntArray(2)
            recyclerView.getLocationInWindow(recyclerViewWindowLocation)

            // Pause every video in the visible range
            for (position in firstVisiblePosition ..lastVisiblePosition) {
                val videoPlayLayout = findVideoPlayLayoutByPosition(recyclerView, position)
                videoPlayLayout?.apply {
                    videoPlayLayout.pause()
                }
            }
        }

        /**
         * Returns the adapter position of the first fully visible, VISIBLE video, or null when
         * none is found or the manager is not linear.
         */
        fun findFirstCompleteVisibleVideoLayoutPosition(recyclerView: RecyclerView?): Int? {
            if (!(recyclerView?.layoutManager is LinearLayoutManager)) {
                return null
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            if (lastVisiblePosition < 0 || firstVisiblePosition < 0) {
                return null
            }

            val recyclerViewLocation = IntArray(2)
            recyclerView.getLocationInWindow(recyclerViewLocation)

            // Find the first video that is completely visible
            for (position in firstVisiblePosition ..lastVisiblePosition) {
                val videoPlayLayout = findVideoPlayLayoutByPosition(recyclerView, position)
                videoPlayLayout?.apply {
                    if (videoPlayLayout.visibility == View.VISIBLE) {
                        val videoLayoutLocation = IntArray(2)
                        videoPlayLayout.getLocationInWindow(videoLayoutLocation)
                        // The top is compared with the list's own top, and the bottom with the
                        // full physical screen height.
                        if (videoLayoutLocation[1] >= recyclerViewLocation[1] &&
                            (videoLayoutLocation[1] + videoPlayLayout.measuredHeight) <= ScreenTools.getScreenRealHeight()) {
                            return position
                        }
                    }
                }
            }

            return null
        }

        fun findFirstVisibleVideoLayout(recyclerView: RecyclerView?): VideoPlayLayout? {
            if (!(recyclerView?.layoutManager is LinearLayoutManager)) {
                return null
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // The scan is widened by one item on each side and clamped to the adapter size. For
            // example, visible items 3..5 in a list of 10 are scanned as 2..6. Positions with no
            // laid-out view produce null and are skipped. A null adapter clamps the end to 0.
            var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1

            if (firstVisiblePosition < 0) {
                firstVisiblePosition = 0
            }

            var finalLastVisiblePosition = min(lastVisiblePosition, recyclerView?.adapter?.itemCount ?: -1)
            if (finalLastVisiblePosition < 0) {
                finalLastVisiblePosition = 0
            }

            if (finalLastVisiblePosition < 0) {
                return null
            }

            val recyclerViewLocation = IntArray(2)
            recyclerView.getLocationInWindow(recyclerViewLocation)

            // Return the first completely visible video, pausing videos scrolled off the top
            for (position in firstVisiblePosition ..finalLastVisiblePosition) {
                val videoPlayLayout = findVideoPlayLayoutByPosition(recyclerView, position)
                videoPlayLayout?.apply {
                    if (videoPlayLayout.visibility == View.VISIBLE) {
                        val videoLayoutLocation = IntArray(2)
                        videoPlayLayout.getLocationInWindow(videoLayoutLocation)
                        if (videoLayoutLocation[1] >= recyclerViewLocation[1] &&
                            (videoLayoutLocation[1] + videoPlayLayout.measuredHeight) <= ScreenTools.getScreenRealHeight()) {
                            return videoPlayLayout
                        }

                        // A bottom edge at or above the window's top means the video has scrolled
                        // fully off the top, so it is paused. Scanning continues to the next item.
                        if ((videoLayoutLocation[1] + videoPlayLayout.measuredHeight) <= 0) {
                            videoPlayLayout.pause()
                        }
                    }
                }
            }

            return null
        }

        /**
         * Item layouts must tag their VideoPlayLayout with the class's full name, or every video
         * helper finds nothing. findViewWithTag checks the item view itself and then its
         * descendants.
         */
        private fun findVideoPlayLayoutByPosition(recyclerView: RecyclerView?, position: Int): VideoPlayLayout? {
            if (!(recyclerView?.layoutManager is LinearLayoutManager)) {
                return null
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val findViewByPosition = layoutManager.findViewByPosition(position)

            return findViewByPosition?.findViewWithTag(VideoPlayLayout::class.java.name)
        }
    }
}
