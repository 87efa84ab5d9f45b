/*
 * Caps or restores a BaseFragment's lifecycle through the fragment manager that owns it, which is
 * the parent's child manager or the activity's.
 */
@file:JvmName("BottomSheetUtilsKt")

package com.zenveria.okmarcolib.util

import androidx.lifecycle.Lifecycle
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull

const val TAG_BOTTOM_SHEET_FRAGMENT = "TAG_BOTTOM_SHEET_FRAGMENT"
fun BaseFragment.setMaxLifecycle(lifecycle: Lifecycle.State) {
    // Any exception from the transaction is printed and swallowed, so a failed change only logs.
    try {
        if (parentFragment != null) {
            parentFragment?.let {
                childFragmentManagerOrNull(it)
                    ?.beginTransaction()
                    ?.setMaxLifecycle(this, lifecycle)
                    ?.commit()
            }
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.setMaxLifecycle(this, lifecycle)
                ?.commit()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
