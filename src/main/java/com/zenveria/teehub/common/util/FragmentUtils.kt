/*
 * Reports whether a fullscreen list fragment is in view, searching a fragment list depth first.
 * Each BaseFragment is tested first, then its child fragments are searched, and the first match
 * ends the search with true.
 */
package com.zenveria.teehub.common.util

import androidx.fragment.app.Fragment

import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.BaseFullscreenListFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.databinding.FragmentBaseListBinding

class FragmentUtils {
    companion object {
        fun isTopVisibleFragmentFullscreenList(fragments: List<Fragment>?): Boolean {
            if (!fragments.isNullOrEmpty()) {
                fragments.filterIsInstance<BaseFragment>().forEach {
                    if (it is BaseFullscreenListFragment<*, *, *>) {
                        val location = intArrayOf(0, 0)
                        (it.viewBinding as? FragmentBaseListBinding)?.root?.getLocationOnScreen(
                            location
                        )
                        // Only the horizontal position is checked, so a list whose root starts at
                        // screen x 0 counts as the visible one.
                        if (location[0] == 0) {
                            return true
                        }
                    }

                    // Child fragments are searched only while this fragment has a host.
                    if (it.host != null) {
                        val fragmentInstance = it.childFragmentManagerOrNull()
                        if (isTopVisibleFragmentFullscreenList(fragmentInstance?.fragments)){
                            return true
                        }
                    }
                }
            }

            return false
        }
    }
}
