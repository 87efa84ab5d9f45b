/*
 * Reports whether a fullscreen list fragment is showing among the given fragments or anywhere in
 * their nested child fragments, searched depth first.
 */
package com.zenveria.okmarcolib.util

import androidx.fragment.app.Fragment
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.fragment.BaseFullscreenListFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull

class FragmentUtils {
    companion object {
        fun isTopVisibleFragmentFullscreenList(fragments: List<Fragment?>?): Boolean {
            if (fragments.isNullOrEmpty()) {
                return false
            }
            val baseFragmentList = arrayListOf<BaseFragment>()
            fragments.forEach {
                if (it is BaseFragment) {
                    baseFragmentList.add(it)
                }
            }
            // A fullscreen list counts as visible when its root's left edge is at screen x 0; with
            // no binding or root, location stays at 0 and it also counts.
            baseFragmentList.forEach { baseFragment ->
                if (baseFragment is BaseFullscreenListFragment) {
                    val location = IntArray(2)
                    baseFragment.viewBinding?.root?.getLocationOnScreen(location)
                    if (location[0] == 0) {
                        return true
                    }
                }

                // Only fragments with a host are descended into, and the first match at any depth
                // returns true at once.
                if (baseFragment.host != null) {
                    if (isTopVisibleFragmentFullscreenList(
                            childFragmentManagerOrNull(baseFragment)?.fragments)
                    ) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
