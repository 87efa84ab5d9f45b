/*
 * Opens a fragment inside a bottom-sheet host on the top activity, and stacks further sheets by
 * nesting each new host inside the deepest existing one. Whatever fragment was active beneath is
 * capped at STARTED when a sheet opens. The new host's onDismiss callback puts that fragment back
 * to RESUMED. A second helper walks a view tree to turn off nested scrolling on swipe-refresh
 * layouts.
 */
package com.zenveria.okmarcolib.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.fragment.BaseBottomSheetHostFragment
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull

object BottomSheetUtils {

    /**
     * Does nothing unless the top activity is a BaseActivity, and adds no sheet when a tagged host
     * exists but has a null host.
     */
    fun showBottomSheet(fragment: BaseFragment, fixed: Boolean = false, animated: Boolean = true) {
        (ActivityLifecycleManager.getTopActivity() as? BaseActivity)?.let {

            val bottomSheetHostFragment = BaseBottomSheetHostFragment().apply {
                hostedFragment = fragment
                this.fixed = fixed
                this.animated = animated
            }

            val existingBottomSheetFragment =
                it.supportFragmentManager.findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT) as? BaseBottomSheetHostFragment
            if (existingBottomSheetFragment != null) {

                if (existingBottomSheetFragment.host != null) {
                    // descend to the innermost nested bottom sheet host
                    var existingBottomSheetFragment2 = existingBottomSheetFragment
                    // Each host's child manager is searched for the same tag, so the loop ends on
                    // the host whose children hold no further sheet; with two stacked sheets it
                    // stops on the second.
                    while (
                        childFragmentManagerOrNull(existingBottomSheetFragment2)?.findFragmentByTag(
                            TAG_BOTTOM_SHEET_FRAGMENT
                        ) != null) {
                        existingBottomSheetFragment2 =
                            childFragmentManagerOrNull(
                                existingBottomSheetFragment2
                            )?.findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT)
                                as BaseBottomSheetHostFragment
                    }
                    // The sheet currently on top is held at STARTED so only the new sheet ends up
                    // resumed.
                    existingBottomSheetFragment2.hostedFragment?.apply {
                        setMaxLifecycle(Lifecycle.State.STARTED)
                    }

                    bottomSheetHostFragment.onDismiss = {
                        existingBottomSheetFragment2.hostedFragment?.apply {
                            setMaxLifecycle(Lifecycle.State.RESUMED)
                        }
                    }

                    // The new host goes into the innermost host's fl_root container, nested inside
                    // it rather than beside it.
                    childFragmentManagerOrNull(existingBottomSheetFragment2)
                        ?.beginTransaction()
                        ?.add(R.id.fl_root, bottomSheetHostFragment, TAG_BOTTOM_SHEET_FRAGMENT)
                        ?.commit()
                }
            } else {
                it.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, bottomSheetHostFragment, TAG_BOTTOM_SHEET_FRAGMENT)
                    .commit()

                // find takes the first resumed BaseFragment in the manager's list order, and that
                // fragment is the one paused and later restored.
                val activeMostTopFragment =
                    it.supportFragmentManager.fragments.find {
                    it is BaseFragment && it.isResumed
                } as? BaseFragment
                activeMostTopFragment?.apply { setMaxLifecycle(Lifecycle.State.STARTED) }

                bottomSheetHostFragment.onDismiss = {
                    activeMostTopFragment?.apply { setMaxLifecycle(Lifecycle.State.RESUMED) }
                }
            }
        }
    }

    fun disableRefreshLayoutNestedScroll(view: View) {
        // Recursion stops at the first SwipeRefreshLayout on each branch, so refresh layouts
        // nested inside one are left unchanged.
        if (view is SwipeRefreshLayout) {
            view.isNestedScrollingEnabled = false
        } else if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                disableRefreshLayoutNestedScroll(viewGroup.getChildAt(i))
            }
        }
    }
}
