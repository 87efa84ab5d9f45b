/*
 * Shows a hosted fragment inside a hideable bottom sheet over a dimming mask, then removes itself
 * once the sheet is hidden. onViewCreated reads hostedFragment, animated and fixed once, so they
 * must be set before the view is created; with no hostedFragment nothing is wired. Mask taps and
 * back presses hide the sheet. A sheet callback fades the mask as the sheet slides and, on
 * STATE_HIDDEN, removes the hosted fragment and then this host. onDismiss fires from onDestroy.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BottomSheetFrameLayout
import com.zenveria.okmarcolib.databinding.FragmentBaseBottomSheetHostBinding
import com.zenveria.okmarcolib.util.BottomSheetUtils
import com.zenveria.okmarcolib.util.ScreenTools

class BaseBottomSheetHostFragment : BaseViewBindingFragment<FragmentBaseBottomSheetHostBinding>() {
    override val layoutResourceId: Int
        get() = com.zenveria.okmarcolib.R.layout.fragment_base_bottom_sheet_host

    var onDismiss: (() -> Unit)? = null


    /**
     * Lazy, so the first access must come after the binding exists, or the !! throws;
     * skipCollapsed with isHideable lets a hide go straight from expanded to hidden.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<BottomSheetFrameLayout> by lazy {
        viewBinding?.bottomSheetContainer.let {
            BottomSheetBehavior.from(it!!).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
            }
        }
    }

    var animated = true
    var fixed = false
    var hostedFragment: BaseFragment? = null
    /**
     * True only while attached and no nested sheet tagged "TAG_BOTTOM_SHEET_FRAGMENT" sits in the
     * child manager; the hosted fragment itself is added without that tag.
     */
    override fun isTopVisible(): Boolean {
        return host != null && childFragmentManagerOrNull()?.findFragmentByTag(
            "TAG_BOTTOM_SHEET_FRAGMENT")==null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostedFragment?.also { fragment ->
            viewBinding?.apply {
                // Kept invisible so the sheet is not seen at its resting place before it slides
                // in.
                root.visibility = View.INVISIBLE
                maskView.alpha = 0f
                maskView.setOnClickListener {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                bottomSheetBehavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        viewBinding?.maskView?.apply {
                            // Alpha tracks how far the sheet is shown, e.g. height 800 and top 200
                            // give 0.75.
                            alpha = 1 - bottomSheet.top.toFloat() / bottomSheet.height
                        }
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                // Hosted fragment goes first, then this host, from whichever
                                // manager holds it.
                                if (fragment.isAdded) {
                                    childFragmentManagerOrNull()?.beginTransaction()?.remove(
                                        fragment)?.commitOrIgnore()
                                }

                                // When a parent fragment exists but is not attached, neither
                                // branch runs and the host stays.
                                if (parentFragment?.host != null) {
                                    parentFragment?.childFragmentManagerOrNull()?.beginTransaction()
                                        ?.remove(
                                            this@BaseBottomSheetHostFragment)?.commitOrIgnore()
                                } else if (parentFragment == null) {

                                    activity?.supportFragmentManager?.beginTransaction()?.remove(
                                        this@BaseBottomSheetHostFragment)?.commitOrIgnore()
                                }
                            }
                        }
                    }
                })

                bottomSheetContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    BottomSheetUtils.disableRefreshLayoutNestedScroll(v)

                }

                if (fixed)
                    // Caps height at three quarters of the screen, e.g. 2000 px gives 1500.
                    coordinatorLayout.maxHeight = (ScreenTools.getScreenHeight()*0.75f).toInt()
                if (animated) {
                    // slide the sheet in from below, then add the hosted fragment
                    bottomSheetContainer.apply {
                        viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removed at once so the setup runs only on the first layout.
                                bottomSheetContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Shifting by its own measured height places the sheet just below
                                // its resting spot.
                                bottomSheetContainer.translationY =
                                    bottomSheetContainer.measuredHeight.toFloat()

                                // Posted so the reveal and animations start after the current
                                // layout pass.
                                bottomSheetContainer.post {
                                    root.visibility = View.VISIBLE
                                    maskView.animate().alpha(1f)
                                    bottomSheetContainer.animate().translationY(0f)
                                        .withEndAction {
                                            // The hosted fragment is added only after the slide
                                            // ends; allowing state loss covers an end action that
                                            // runs after state is saved.
                                            childFragmentManagerOrNull()?.beginTransaction()
                                                ?.add(R.id.bottom_sheet_container, fragment)
                                                ?.commitAllowingStateLoss()
                                        }

                                }
                            }
                        })
                    }
                } else {
                    root.visibility = View.VISIBLE
                    maskView.alpha = 1f
                    // Plain commit here throws if state was already saved.
                    childFragmentManagerOrNull()?.beginTransaction()
                        ?.add(R.id.bottom_sheet_container, fragment)
                        ?.commit()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on any destroy, not only after the sheet is hidden.
        onDismiss?.invoke()
    }

    override fun onActivityBackPressed(): Boolean {
        // A nested host decides first, and its false is returned as is; only with no nested host
        // is this sheet hidden and true returned.
        return (childFragmentManagerOrNull()?.findFragmentByTag("TAG_BOTTOM_SHEET_FRAGMENT") as? BaseBottomSheetHostFragment)?.onActivityBackPressed()
            ?: run {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }

    }

}
