/*
 * Reads visible item positions from a RecyclerView's layout manager, and finds, pauses or starts
 * the VideoPlayLayout views inside visible items. Each video lookup goes through
 * findVideoPlayLayoutByPosition. It maps an adapter position to its laid-out item view, then
 * searches that view for a child tagged with the VideoPlayLayout class name. A video counts as
 * playable when two things hold in window coordinates: its top is at or below the RecyclerView's
 * top, and its bottom is within ScreenTools.screenRealHeight. findFirstVisibleVideoLayout applies
 * this test, and playFirstCompleteVisibleVideo starts the layout it returns. The video methods
 * handle only LinearLayoutManager-based lists; any other manager gives null or no action.
 */
package com.zenveria.teehub.common.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout

class RecyclerViewUtils {

    companion object {

        /**
         * Returns -1 for a null manager or one that isn't a LinearLayoutManager, which includes
         * StaggeredGridLayoutManager.
         */
        fun findFirstCompleteVisiblePosition(recyclerView: RecyclerView): Int = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> -1
        }

        fun findFirstVisiblePosition(recyclerView: RecyclerView?): Int = when (val layoutManager = recyclerView?.layoutManager) {
            is StaggeredGridLayoutManager -> {
                // The array needs one slot per span because the staggered manager reports a first
                // position for each span.
                val result = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(result)
                // Takes span 0's entry rather than the smallest one, so spans reporting [3, 2]
                // give 3.
                result.firstOrNull() ?: 0
            }
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> 0
        }

        fun findLastVisiblePosition(recyclerView: RecyclerView?): Int = when (val layoutManager = recyclerView?.layoutManager) {
            is StaggeredGridLayoutManager -> {
                val result = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(result)
                // The largest position across the spans; a span with no item gives -1.
                result.maxOrNull() ?: 0
            }
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }

        /**
         * Does nothing when no playable video is found, though the search it calls may pause
         * videos that have scrolled past the top.
         */
        fun playFirstCompleteVisibleVideo(recyclerView: RecyclerView?) {
            findFirstVisibleVideoLayout(recyclerView)?.play()
        }

        fun pauseFirstCompleteVisibleVideo(recyclerView: RecyclerView?) {
            (recyclerView ?: return).apply {
                val layoutManager = (layoutManager as? LinearLayoutManager) ?: return
                var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

                // Either index is -1 when the list has no laid-out items.
                if (firstVisiblePos < 0 || lastVisiblePos < 0) {
                    return
                }

                getLocationInWindow(IntArray(2) { 0 })
                // Every video layout from the first to the last partly visible position is paused,
                // not only the first one.
                while (firstVisiblePos <= lastVisiblePos) {
                    // Items without a tagged video view give null and are skipped.
                    findVideoPlayLayoutByPosition(this, firstVisiblePos)?.pause()
                    // The post-increment compares the position just handled, so the loop returns
                    // right after the last visible position.
                    if (firstVisiblePos++ == lastVisiblePos) {
                        return
                    }
                }
            }
        }

        /**
         * Uses the same placement test as findFirstVisibleVideoLayout, but only over the visible
         * range and without pausing anything, and it returns the adapter position instead of the
         * view.
         */
        fun findFirstCompleteVisibleVideoLayoutPosition(recyclerView: RecyclerView?): Int? {
            (recyclerView ?: return null).apply {
                val layoutManager = (layoutManager as? LinearLayoutManager) ?: return null
                var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

                if (lastVisiblePos < 0 || firstVisiblePos < 0) {
                    return null
                }

                val recyclerViewNavBarRealLocation = IntArray(2) { 0 }
                getLocationInWindow(recyclerViewNavBarRealLocation)

                while (firstVisiblePos <= lastVisiblePos) {
                    val videoPlayLayout = findVideoPlayLayoutByPosition(this, firstVisiblePos)
                    if (videoPlayLayout != null && videoPlayLayout.visibility == View.VISIBLE) {
                        val videoRealLocation = IntArray(2) { 0 }
                        videoPlayLayout.getLocationInWindow(videoRealLocation)
                        // Example: the RecyclerView's top is at y=200 and the video's top at 250,
                        // with height 600 on a 2000-pixel screen. That gives 850 <= 2000, so this
                        // position is returned.
                        if (videoRealLocation[1] >= recyclerViewNavBarRealLocation[1] &&
                                videoRealLocation[1] + videoPlayLayout.measuredHeight <= ScreenTools.screenRealHeight) {
                            return firstVisiblePos
                        }
                    }
                    if (firstVisiblePos++ == lastVisiblePos) {
                        return null
                    }
                }
            }
            return null
        }

        /**
         * 找到第一个可以看到的[VideoPlayLayout]布局, 该布局是可以播放的
         *
         * @return 返回一个可以播放的[VideoPlayLayout]布局, 否则空
         *
         *
         * 可以播放的条件是: 视频的header必须达到RecyclerView的定位, 且视频的bottom不能超过屏幕的高度
         *
         */
        fun findFirstVisibleVideoLayout(recyclerView: RecyclerView?): VideoPlayLayout? {
            (recyclerView ?: return null).apply {
                val layoutManager = (layoutManager as? LinearLayoutManager) ?: return null
                // The range is widened by one item on each side so that a neighbouring item just
                // outside the reported range is also checked, and a first position of 0 clamps the
                // start to 0.
                var firstVisiblePos = maxOf(layoutManager.findFirstVisibleItemPosition() - 1, 0)
                // Example: last visible 9 with 10 items gives min(10, 10) = 10, a position with no
                // view, which the lookup turns into null. With no adapter the min is -1, so the
                // range ends at 0.
                val lastVisiblePos = maxOf(minOf(layoutManager.findLastVisibleItemPosition() + 1, adapter?.itemCount ?: -1), 0)

                if (lastVisiblePos < 0) {
                    return null
                }

                /**
                 * 获取RecyclerView在窗口中的位置
                 */
                val recyclerViewNavBarRealLocation = IntArray(2) { 0 }
                getLocationInWindow(recyclerViewNavBarRealLocation)
                while (firstVisiblePos <= lastVisiblePos) {
                    val videoPlayLayout = findVideoPlayLayoutByPosition(this, firstVisiblePos)
                    if (videoPlayLayout != null && videoPlayLayout.visibility == View.VISIBLE) {
                        /**
                         * 获取视频在窗口中的位置
                         */
                        val videoRealLocation = IntArray(2) { 0 }
                        videoPlayLayout.getLocationInWindow(videoRealLocation)
                        /**
                         * 1.视频header达到了RecyclerView的定位
                         * 2.视频bottom没有超过屏幕高度
                         */
                        if (videoRealLocation[1] >= recyclerViewNavBarRealLocation[1] &&
                                videoRealLocation[1] + videoPlayLayout.measuredHeight <= ScreenTools.screenRealHeight) {
                            return videoPlayLayout
                        }
                        /**
                         * 视频已完全滑出窗口顶部, 暂停视频
                         */
                        if (videoRealLocation[1] + videoPlayLayout.measuredHeight <= 0) {
                            videoPlayLayout.pause()
                        }
                    }
                    if (firstVisiblePos++ == lastVisiblePos) {
                        return null
                    }
                }
            }
            return null
        }

        private fun findVideoPlayLayoutByPosition(recyclerView: RecyclerView?, position: Int): VideoPlayLayout? {
            val layoutManager = (recyclerView?.layoutManager as? LinearLayoutManager) ?: return null
            val view = layoutManager.findViewByPosition(position)
            // Returns null when the position has no laid-out view or its subtree holds no view
            // with this tag.
            return view?.findViewWithTag(VideoPlayLayout::class.java.name)
        }

    }
}
