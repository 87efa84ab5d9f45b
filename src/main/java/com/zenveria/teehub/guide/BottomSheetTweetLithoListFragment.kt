/*
 * List fragment for a bottom sheet with pull-to-refresh turned off. It scrolls to defaultIndex
 * once, when the RecyclerView is first set.
 */
package com.zenveria.teehub.guide

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.litho.TweetLithoListFragment

abstract class BottomSheetTweetLithoListFragment<VM : TweetViewModel> : TweetLithoListFragment<VM>() {

    open var shouldScrollToDefaultIndex = true
    open var defaultIndex = 0
    override var disablePTR: Boolean = true

    override fun onResume() {
        super.onResume()
        // Nested scrolling is on only while the fragment is resumed, so a paused page does not
        // pass its scrolls to a parent.
        recyclerView?.isNestedScrollingEnabled = true
    }

    override fun onPause() {
        super.onPause()
        recyclerView?.isNestedScrollingEnabled = false
    }

    override var recyclerView: RecyclerView?
        get() = super.recyclerView
        set(value) {
            super.recyclerView = value
            // 首次设置列表时滚动到默认位置
            if (shouldScrollToDefaultIndex) {
                // The flag is cleared before scrolling, so later reassignments do not jump back;
                // assigning null also uses up the one-time scroll.
                shouldScrollToDefaultIndex = false
                value?.scrollToPosition(defaultIndex)
            }
        }
}
