/*
 * Shows a fragment as a bottom sheet on the top Activity and can stack further sheets inside the
 * last one. Each sheet is a BaseBottomSheetHostFragment registered under
 * TAG_BOTTOM_SHEET_FRAGMENT, and a nested sheet goes into its parent sheet's child fragment
 * manager, so the tag lookups form a chain from the root sheet to the newest. While a sheet is
 * open, the fragment beneath it is capped at STARTED through setMaxLifecycle, and the sheet's
 * onDismiss lifts it back to RESUMED.
 */
package com.zenveria.teehub.common.util

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.fragment.BaseBottomSheetHostFragment
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull

object BottomSheetUtils {

    fun showBottomSheet(
        fragment: BaseFragment,
        fixed: Boolean = false,
        animated: Boolean = true
    ) {
        val activity = ActivityLifecycleManager.getTopActivity() as? BaseActivity
            ?: return
        val bottomSheetFragment = BaseBottomSheetHostFragment().apply {
            hostedFragment = fragment
            this.fixed = fixed
            this.animated = animated
        }
        val addTo = activity.supportFragmentManager.findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT)
            .let { it as? BaseBottomSheetHostFragment }
        if (addTo != null) {
            // An existing root sheet without a host ends the call without showing anything.
            if (addTo.host == null) return

            // 根节点的生命周期由activity来管理，这里只需要处理非根节点，更新非根节点生命周期为STARTED
            var lastFutureSheet: BaseBottomSheetHostFragment = addTo
            // 递归移到到最后一个sheet
            while (lastFutureSheet.childFragmentManagerOrNull()
                    ?.findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT) != null) {
                lastFutureSheet =
                    lastFutureSheet.childFragmentManagerOrNull()?.
                    findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT) as BaseBottomSheetHostFragment
            }
            // 修改 lastSheet 包含的 fragment 为 STARTED 状态
            lastFutureSheet.hostedFragment?.setMaxLifecycle(Lifecycle.State.STARTED)
            // Captures the sheet found above, so dismissing the new sheet resumes exactly the
            // fragment it covered.
            bottomSheetFragment.onDismiss = {
                // 关闭时恢复 lastSheet 包含的 fragment 为 RESUMED 状态
                lastFutureSheet.hostedFragment?.setMaxLifecycle(Lifecycle.State.RESUMED)
            }
            val manager = lastFutureSheet.childFragmentManagerOrNull() ?: return
            manager.beginTransaction()
                .add(R.id.fl_root, bottomSheetFragment, TAG_BOTTOM_SHEET_FRAGMENT)
                .commit()
        } else {
            val manager = activity.supportFragmentManager
            var currentFragment: BaseFragment? = null
            manager.beginTransaction()
                .add(android.R.id.content, bottomSheetFragment, TAG_BOTTOM_SHEET_FRAGMENT)
                .commit()

            // With no sheet open, the first resumed BaseFragment of the Activity is the one
            // covered; if none is resumed, nothing is capped and onDismiss does nothing.
            manager.fragments.firstOrNull {
                (it as? BaseFragment)?.isResumed == true
            }.let {
                if (it is BaseFragment) {
                    currentFragment = it
                    // 当前只有resumed的生命周期
                    currentFragment?.setMaxLifecycle(Lifecycle.State.STARTED)
                }
            }
            bottomSheetFragment.onDismiss = {
                // 关闭时恢复之前resumed的页面
                currentFragment?.setMaxLifecycle(Lifecycle.State.RESUMED)
            }
        }
    }
    
    /**
     * Recurses through view groups but stops at the first SwipeRefreshLayout on each branch,
     * leaving its children unchanged; views that are not groups are ignored.
     */
    fun disableRefreshLayoutNestedScroll(view: View) {
        when (view) {
            is SwipeRefreshLayout -> {
                view.isNestedScrollingEnabled = false
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    disableRefreshLayoutNestedScroll(child)
                }
            }
        }
    }
}
