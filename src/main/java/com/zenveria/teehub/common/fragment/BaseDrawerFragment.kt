/*
 * Gives fragments a shared drawer layout: once the view exists, any drawer state change leaves
 * full screen, and a back press closes an open start drawer and reports the press as consumed.
 */
package com.zenveria.teehub.common.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import com.zenveria.teehub.R
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.simple.SimpleDrawerListener
import com.zenveria.teehub.databinding.FragmentBaseDrawerBinding

/**
 * Base drawer fragment.
 *
 */
abstract class BaseDrawerFragment : BaseViewBindingFragment<FragmentBaseDrawerBinding>() {

    override val layoutResourceId = R.layout.fragment_base_drawer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every state change, such as dragging, settling or idle, and not only when the
        // drawer opens.
        viewBinding?.drawerLayout?.addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                FullScreenUtils.exitFullScreen(activity as Activity?)
            }
        })
    }

    fun openDrawer() {
        viewBinding?.drawerLayout?.openDrawer(Gravity.LEFT)
    }

    override fun onActivityBackPressed(): Boolean {
        // A missing binding counts as closed, so false is returned and the press goes on to
        // others.
        val open = viewBinding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true
        if (open) {
            viewBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }
        return open
    }
}
