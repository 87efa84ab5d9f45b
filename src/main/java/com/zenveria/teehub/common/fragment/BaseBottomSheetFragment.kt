/*
 * Base for bottom sheet dialogs that share one dark layout with a top indicator. onCreateView
 * inflates the shared binding. onStart then styles the dialog window and calls performBeforeShow,
 * which sizes the sheet. A fixed sheet leaves room for a 16:9 area above it; otherwise the sheet
 * takes the full real screen height. Subclasses fill content through viewBinding, which is usable
 * only after onCreateView.
 */
package com.zenveria.teehub.common.fragment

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
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.databinding.FragmentBaseBottomSheetBinding

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * When true, the sheet height is the screen height minus a 16:9 strip of the screen width.
   */
  open val fixed: Boolean = false

  /**
   * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var viewBinding: FragmentBaseBottomSheetBinding

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The dark theme is used whatever AppUIManager's dark mode says.
    return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogThemeDark)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewBinding = FragmentBaseBottomSheetBinding.inflate(layoutInflater, container, false)
    viewBinding.topIndicatorView.indicatorBgColor = Color.BLACK
    viewBinding.topIndicatorView.indicatorColor = ResourceUtil.getColor(R.color.secondBackgroundBlack)
    viewBinding.topIndicatorView.bottomDividerColor = Color.BLACK
    return viewBinding.root
  }

  override fun onStart() {
    super.onStart()
    // Translucent navigation is cleared and system bar backgrounds are enabled so that the
    // navigation bar color set below takes effect.
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // A zero dim leaves the screen behind the sheet undarkened.
    dialog?.window?.setDimAmount(0F)
    dialog?.window?.setStatusBarColor(Color.TRANSPARENT)
    dialog?.window?.setNavigationBarColor(Color.BLACK)
    // The navigation bar gets isDarkMode as is, while the status bar gets its negation.
    NavigationBarUtils.toggleNavigationColorMode(dialog?.window, AppUIManager.uiProperty.isDarkMode)
    LightStatusBarCompat.toggleStatusBarColorMode(dialog?.window, !AppUIManager.uiProperty.isDarkMode)
    performBeforeShow(dialog?.window)
  }

  /**
   * Overridable hook. The default looks up the Material sheet container; if none is found, only
   * the gravity is set.
   */
  open fun performBeforeShow(window: Window?) {
    if (window == null) return
    val bottomSheetInternal = window.findViewById<View>(R.id.design_bottom_sheet)
    if (bottomSheetInternal != null) {
      // The check runs again on every layout change of the container, so refresh layouts added
      // later are also covered.
      viewBinding.flRecyclerViewContainer?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        disableRefreshLayoutNestedScroll(viewBinding.flRecyclerViewContainer)
      }
      val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
      bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

      })
      // The cast requires the sheet's parent to be a CoordinatorLayout; anything else throws
      // ClassCastException.
      val parent = bottomSheetInternal.parent as CoordinatorLayout
      val defaultPeekHeight = parent.resources.getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min)
      val screenWidth = ScreenTools.screenWidth
      // Example: on a 1080x2340 screen, 1080*9/16 = 607 in integer math, so maxHeight is 1733;
      // coerceAtLeast keeps it unless the minimum peek dimension is larger.
      val maxHeight = ScreenTools.screenHeight - screenWidth * 9 / 16
      val peekHeight = defaultPeekHeight.coerceAtLeast(maxHeight)
      if (fixed) {
        bottomSheetBehavior.setPeekHeight(peekHeight)
        window.setLayout(screenWidth, peekHeight)
      } else {
        // The peek equals the full real screen height, so the sheet opens at full height, not
        // partly collapsed.
        bottomSheetBehavior.setPeekHeight(ScreenTools.screenRealHeight)
        window.setLayout(screenWidth, ScreenTools.screenRealHeight)
      }
    }
    // Applied even when the sheet container was not found.
    window.setGravity(Gravity.BOTTOM)
  }

  /**
   * Walks the tree depth first and stops at a SwipeRefreshLayout, so refresh layouts nested inside
   * one are left as they are.
   */
  private fun disableRefreshLayoutNestedScroll(view: View?) {
    if (view is SwipeRefreshLayout) {
      view.isNestedScrollingEnabled = false
    } else if (view is ViewGroup) {
      for (i in 0 until view.childCount) {
        disableRefreshLayoutNestedScroll(view.getChildAt(i))
      }
    }
  }
}
