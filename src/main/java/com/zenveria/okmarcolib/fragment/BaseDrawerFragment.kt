/*
 * Provides a fragment whose layout is a drawer, with a helper to open the drawer and back handling
 * that closes it before anything else.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.databinding.FragmentBaseDrawerBinding
import com.zenveria.okmarcolib.util.FullScreenUtils
import com.zenveria.okmarcolib.util.simple.SimpleDrawerListener

abstract class BaseDrawerFragment : BaseViewBindingFragment<FragmentBaseDrawerBinding>() {
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_base_drawer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.drawerLayout?.addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                // Runs on every drawer state change, whether idle, dragging or settling, not only
                // when the drawer opens.
                FullScreenUtils.exitFullScreen(activity)
            }
        })
    }

    fun openDrawer(){
        viewBinding?.drawerLayout?.openDrawer(Gravity.LEFT)
    }

    override fun onActivityBackPressed(): Boolean {
        val drawerLayout = viewBinding?.drawerLayout
        // Returning true tells the caller that the back press closed the open start drawer and was
        // consumed; false lets the press continue.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            viewBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }
}
