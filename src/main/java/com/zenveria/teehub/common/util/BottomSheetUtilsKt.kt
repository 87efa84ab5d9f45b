/*
 * Holds the tag that marks bottom sheet hosts and a helper that caps a fragment's lifecycle
 * through the manager that owns it: the parent fragment's child manager for a nested fragment,
 * otherwise the Activity's support manager.
 */
@file:JvmName("BottomSheetUtilsKt")

package com.zenveria.teehub.common.util

import androidx.lifecycle.Lifecycle
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull

const val TAG_BOTTOM_SHEET_FRAGMENT = "TAG_BOTTOM_SHEET_FRAGMENT"

fun BaseFragment.setMaxLifecycle(lifecycle: Lifecycle.State) {
    try {
        if (parentFragment != null) {
            // hosted fragment
            parentFragment?.let {
                it.childFragmentManagerOrNull()
                    ?.beginTransaction()
                    ?.setMaxLifecycle(this, lifecycle)
                    ?.commit()
            }
        } else {
            // 根Fragment
            activity?.let {
                it.supportFragmentManager?.beginTransaction()
                    ?.setMaxLifecycle(this, lifecycle)
                    ?.commit()
            }
        }
    } catch (e: Exception) {
        // Failures are only printed, so a caller cannot tell whether the cap was applied.
        e.printStackTrace()
    }

}
