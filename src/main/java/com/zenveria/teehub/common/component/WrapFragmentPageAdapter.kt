/*
 * A base fragment pager adapter that catches any exception thrown while finishing a page update
 * and prints its stack trace instead of rethrowing it.
 */
package com.zenveria.teehub.common.component

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class WrapFragmentPageAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
