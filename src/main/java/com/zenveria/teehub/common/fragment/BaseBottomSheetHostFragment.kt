/*
 * Shows another fragment inside a slide-up bottom sheet over a dimmed mask, and takes itself down
 * when the sheet is hidden. Callers set hostedFragment, fixed, animated and onDismiss before the
 * view is created, because onViewCreated reads them once. A mask tap or a back press moves the
 * sheet to STATE_HIDDEN. The sheet callback then removes the hosted fragment from this host's
 * child manager, and removes this host from its parent fragment's manager or from the activity's.
 * The mask alpha follows the sheet's position while it slides, and onDismiss runs when the host is
 * destroyed.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveria.teehub.R
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.FragmentBaseBottomSheetHostBinding

class BaseBottomSheetHostFragment : BaseViewBindingFragment<FragmentBaseBottomSheetHostBinding>() {

    /**
     * When true, the sheet's coordinator is capped at three quarters of the screen height; a 2000
     * px screen gives a 1500 px maximum.
     */
    var fixed: Boolean = false
    /**
     * If this is still null when the view is created, no sheet setup happens at all: no mask
     * listener, no callback and no child fragment.
     */
    var hostedFragment: BaseFragment? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Chooses between sliding the sheet in from below and adding the hosted fragment at once with
     * no slide.
     */
    var animated: Boolean = true

    /**
     * Resolved on first use, which has to happen while viewBinding is non-null, or the !! throws;
     * skipCollapsed lets the sheet go straight from expanded to hidden.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(viewBinding!!.bottomSheetContainer).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
        }
    }

    override val layoutResourceId = R.layout.fragment_base_bottom_sheet_host

    /**
     * True only while attached and while no nested sheet registered under the tag sits in this
     * host's child manager.
     */
    override fun isTopVisible(): Boolean {
        return (host != null && childFragmentManagerOrNull()
            ?.findFragmentByTag("TAG_BOTTOM_SHEET_FRAGMENT") == null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Starts fully transparent so the mask can fade in as the sheet arrives.
        viewBinding?.maskView?.alpha = 0f
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostedFragment?.also { hostedFragmentValue ->
            viewBinding?.run {
                // Kept invisible until the sheet has been pushed below the screen, so it never
                // shows at its resting place before the slide.
                root.visibility = View.INVISIBLE
                maskView.alpha = 0f
                maskView.setOnClickListener {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                bottomSheetBehavior.addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Only the fully hidden state triggers teardown; dragging or settling
                            // in other states leaves both fragments in place.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                if (hostedFragmentValue.isAdded) {
                                    this@BaseBottomSheetHostFragment.childFragmentManagerOrNull()?.run {
                                        beginTransaction().remove(hostedFragmentValue)
                                            .commitOrIgnore()
                                    }
                                }
                                when {
                                    // If the parent fragment is attached, this host is removed
                                    // through the parent's child manager; if there is no parent,
                                    // through the activity's manager; if the parent exists but is
                                    // detached, nothing is removed.
                                    parentFragment?.host != null -> {
                                        parentFragment?.let {
                                            it.childFragmentManagerOrNull()?.run {
                                                beginTransaction().remove(this@BaseBottomSheetHostFragment)
                                                    .commitOrIgnore()
                                            }
                                        }
                                    }
                                    parentFragment == null -> activity?.run {
                                        supportFragmentManager.beginTransaction().remove(this@BaseBottomSheetHostFragment)
                                            .commitOrIgnore()
                                    }
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // The alpha falls as the sheet moves down: with height 800, top 0
                            // gives 1, top 400 gives 0.5 and top 800 gives 0.
                            viewBinding?.maskView?.alpha =
                                1 - bottomSheet.top / bottomSheet.height.toFloat()
                        }
                    }
                )
                // Runs on every layout pass of the container, so nested scrolling is disabled
                // again for any content laid out later.
                bottomSheetContainer.addOnLayoutChangeListener(
                    { view, _, _, _, _, _, _, _, _ ->
                        BottomSheetUtils.disableRefreshLayoutNestedScroll(view)
                    }
                )
                if (fixed) {
                    coordinatorLayout.maxHeight =
                        (ScreenTools.screenHeight * 0.75f).toInt()
                }
                if (animated) {
                    // A BottomSelectorFragment is added before the slide, so its content is
                    // already measured when the sheet comes in; any other fragment is added only
                    // after the slide ends.
                    if (hostedFragmentValue is BottomSelectorFragment) {
                        this@BaseBottomSheetHostFragment.childFragmentManagerOrNull()?.run {
                            beginTransaction().add(
                                    R.id.bottom_sheet_container,
                                    hostedFragmentValue
                                ).commit()
                        }
                        bottomSheetContainer.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener removes itself so the offscreen placement and
                                    // the slide run only after the first layout.
                                    bottomSheetContainer.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    // Shifting the sheet down by its own measured height places
                                    // its top edge exactly at its resting bottom, just out of
                                    // view.
                                    bottomSheetContainer.translationY =
                                        bottomSheetContainer.measuredHeight.toFloat()
                                    // The reveal waits 500 ms after layout before the mask fades
                                    // in and the sheet slides up.
                                    bottomSheetContainer.postDelayed(
                                        {
                                            root.visibility = View.VISIBLE
                                            maskView.animate()
                                                .alpha(1f)
                                            bottomSheetContainer.animate()
                                                .translationY(0f)
                                        },
                                        500
                                    )
                                }
                            }
                        )
                    } else {
                        bottomSheetContainer.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    bottomSheetContainer.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    bottomSheetContainer.translationY =
                                        bottomSheetContainer.measuredHeight.toFloat()
                                    root.visibility = View.VISIBLE
                                    maskView.animate()
                                        .alpha(1f)
                                    bottomSheetContainer.animate()
                                        .translationY(0f)
                                        .withEndAction(
                                            {
                                                this@BaseBottomSheetHostFragment.childFragmentManagerOrNull()?.run {
                                                    beginTransaction()
                                                        .add(
                                                            R.id.bottom_sheet_container,
                                                            hostedFragmentValue
                                                        )
                                                        .commit()
                                                }
                                            }
                                        )
                                }
                            }
                        )
                    }
                } else {
                    this@BaseBottomSheetHostFragment.childFragmentManagerOrNull()?.run {
                        beginTransaction()
                            .add(R.id.bottom_sheet_container, hostedFragmentValue)
                            .commit()
                    }
                }
            }
        }
    }

    /**
     * true: back press is handled by bottom sheet, and you should not handle again
     * false: back press is not consumed and you should handle back press to ensure
     * proper usage of activity back stack
     */
    override fun onActivityBackPressed(): Boolean {
        // A nested host stored under the tag gets the back press first, so the innermost sheet
        // closes before this one.
        val childFragmentManagerTag =
            childFragmentManagerOrNull()?.findFragmentByTag("TAG_BOTTOM_SHEET_FRAGMENT")
        return if (childFragmentManagerTag is BaseBottomSheetHostFragment) {
            childFragmentManagerTag.onActivityBackPressed()
        } else {
            // Hiding the sheet fires the state callback, which removes both fragments; the press
            // is always reported as consumed here.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Invoked after the fragment's own teardown, on any destruction of this host and not only
        // one caused by hiding the sheet.
        onDismiss?.invoke()
    }
}
