/*
 * Provides an abstract dark-themed bottom sheet dialog whose content comes from a shared binding
 * with a top indicator and a list container. onCreateDialog builds the dialog, onCreateView
 * inflates the binding, and onStart then styles the window's system bars and calls
 * performBeforeShow to size the sheet. Subclasses choose between a sheet of screen height minus a
 * 16:9 area and one of full real screen height by overriding getFixed.
 */
package com.zenveria.okmarcolib.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.databinding.FragmentBaseBottomSheetBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.NavigationBarUtils
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.statusbar.LightStatusBarCompat

/**
 * 底部弹出工具窗
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Default returned by getFixed; subclasses change the sizing by overriding getFixed, since
     * this value is a constant.
     */
    private val fixed = false
    lateinit var viewBinding: FragmentBaseBottomSheetBinding

    /**
     * 弹窗位置是否固定在屏幕底部 true - 固定低部，false - 顶部可移动
     */
    open fun getFixed() = fixed

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return BottomSheetDialog(context!!, R.style.BottomSheetDialogThemeDark)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must be inflated here, before onStart, because performBeforeShow reads
        // viewBinding.flRecyclerViewContainer and would otherwise hit an uninitialized lateinit.
        viewBinding = FragmentBaseBottomSheetBinding.inflate(layoutInflater, container, false)
        viewBinding.topIndicatorView.apply {
            setIndicatorBgColor(Color.BLACK)
            setIndicatorColor(
                ResourceUtil.getColor(R.color.secondBackgroundBlack)
            )
            setBottomDividerColor(Color.BLACK)
        }

        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Zero dim amount leaves the content behind the sheet undimmed, and the window draws its
        // own black navigation bar background.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setDimAmount(0f)
            setStatusBarColor(Color.TRANSPARENT)
            setNavigationBarColor(Color.BLACK)
        }
        // Navigation bar mode follows dark mode, while the status bar mode gets the negated flag.
        NavigationBarUtils.toggleNavigationColorMode(dialog?.window, AppUIManager.uiProperty.isDarkMode)
        LightStatusBarCompat.toggleStatusBarColorMode(
            dialog?.window,
            !AppUIManager.uiProperty.isDarkMode
        )

        // Runs last so its layout and gravity settings apply after the window styling above.
        performBeforeShow(dialog?.window)
    }

    open fun performBeforeShow(window: Window?) {
        if (window == null) return
        // Sizing and the listener are set only when the material sheet view exists; gravity is set
        // either way.
        window.findViewById<View>(R.id.design_bottom_sheet)?.let {
            // Keep refresh layouts inside the sheet from taking its nested scrolling
            viewBinding.flRecyclerViewContainer?.addOnLayoutChangeListener { v,
                                                                             _,
                                                                             _,
                                                                             _,
                                                                             _,
                                                                             _,
                                                                             _,
                                                                             _,
                                                                             _ ->
                disableRefreshLayoutNestedScroll(v)
            }
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            // The minimum peek height is read from the resources of the sheet's parent.
            val peekHeight = (it.parent as CoordinatorLayout)
                .resources
                .getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min)
            val width = ScreenTools.screenWidth
            // Example: width 1080, height 2340 gives 1080*9/16 = 607 by integer division, so
            // defaultHeight is 1733.
            val defaultHeight = ScreenTools.screenHeight - (width * 9 / 16)
            // Takes the larger value, so the sheet is never shorter than the minimum peek height.
            val height = peekHeight.coerceAtLeast(defaultHeight)

            if (getFixed()) {
                behavior.peekHeight = height
                window.setLayout(width, height)
            } else {
                // When not fixed, peek height and window height both use the real screen height.
                behavior.peekHeight = ScreenTools.screenRealHeight
                window.setLayout(
                        width,
                        ScreenTools.screenRealHeight
                )
            }
        }

        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * Recurses depth-first through ViewGroups and stops at each SwipeRefreshLayout without
     * visiting its children.
     */
    private fun disableRefreshLayoutNestedScroll(v: View?) {
        if (v is SwipeRefreshLayout) {
            v.isNestedScrollingEnabled = false
            return
        }
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                disableRefreshLayoutNestedScroll(v.getChildAt(i))
            }
        }
    }
}
