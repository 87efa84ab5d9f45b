/*
 * Turns the base list fragment into a vertically paging fullscreen list. On view creation the
 * RecyclerView is moved straight into the root frame, refresh and load-more are switched off, and
 * a PagerSnapHelper makes each item fill one page. The start page comes from the fragment
 * arguments: the custom layout manager jumps there on its first non-empty layout, and
 * onScrollDidEnd keeps snapping back until that page is shown or the user drags. After each
 * settled scroll the visible index goes out over RxBus, and a lazily built overlay toolbar holds a
 * back button and an optional picture-in-picture button.
 */
package com.zenveria.teehub.common.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.LeftDragGestureView
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.RecyclerViewUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setVisibleImage
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding

/**
 * Fixes the layout manager type to WrapLinearLayoutManager so onCreateLayoutManager can return its
 * anonymous subclass below.
 */
abstract class BaseFullscreenListFragment<T : Any, VM : BaseViewModel<T>, AP : BaseDiffAdapter<*, T>> :
        BaseXMLListViewFragment<T, VM, AP, WrapLinearLayoutManager>() {

    /**
     * Set to false here, so the base class is told not to load on resume; the list may instead be
     * filled from the shared data map in onViewCreated.
     */
    override var loadDataOnResume: Boolean = false

    /**
     * Subclasses return true to wire the picture-in-picture click and to let
     * toggleMiniWindowVisibility show that button.
     */
    open val miniWindowEnable: Boolean = false

    /**
     * Falls back to 0 when there are no arguments, and getInt also yields 0 for a missing key;
     * both scroll-back mechanisms aim at this page.
     */
    val defaultIndex: Int by lazy { arguments?.getInt("EXTRA_DEFAULT_INDEX") ?: 0 }
    val shareDataKey: String? by lazy { arguments?.getString("EXTRA_SHARE_DATA_KEY") }

    // Toolbar overlaid on top of the fullscreen list
    val toolbarBinding: LayoutBaseCommonToolbarBinding by lazy {
        // Inflated on first access without attaching, then wrapped in a
        // FitsSystemWindowFrameLayout that is added to flRoot at full width and wrap height, so it
        // overlays whatever flRoot already holds.
        LayoutBaseCommonToolbarBinding.inflate(
                layoutInflater,
                viewBinding?.flRoot,
                false
        ).apply toolbar@{
            viewBinding?.flRoot?.addView(
                    FitsSystemWindowFrameLayout(requireContext()).apply {
                        addView(this@toolbar.root)
                    },
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            )
            // The right button starts hidden with an empty click listener; onViewCreated replaces
            // that listener only when miniWindowEnable is true.
            tvTitle.visibility = View.INVISIBLE
            btnNavMainRight.setVisibleImage(R.drawable.ic_nav_picture_in_picture)
            btnNavMainRight.visibility = View.INVISIBLE
            btnNavMainRight.setOnClickListener {
            }
            btnNavMainLeft.setVisibleImage(R.drawable.ic_toolbar_back)
            btnNavMainLeft.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 without arguments; it is paired with the visible index in
        // EVENT_FULLSCREEN_INDEX_DID_CHANGE broadcasts.
        shareTransitionId = arguments?.getLong("EXTRA_SHARE_TRANSITION_ID") ?: 0L
    }

    override fun onResume() {
        super.onResume()
        (context as? Activity)?.apply {
            // Rotation is unlocked only while this fragment is resumed; onPause puts the activity
            // back to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
            NavigationBarUtils.toggleNavigationColorMode(window, true)
            LightStatusBarCompat.toggleStatusBarColorMode(window, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Any exception from the orientation request is printed and swallowed, so the pause still
        // completes.
        try {
            (context as? Activity)?.apply {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playFirstCompleteVisibleVideo() {
        super.playFirstCompleteVisibleVideo()
        toggleMiniWindowVisibility()
    }

    override fun onReceiveNotification(event: Event?) {
        // This fragment's own index event and the exit-index event are dropped without reaching
        // super; every other event goes to super first.
        when (event?.eventName) {
            "EVENT_FULLSCREEN_INDEX_DID_CHANGE",
            "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX" -> {}
            else -> {
                super.onReceiveNotification(event)
                when (event?.eventName) {
                    "EVENT_FULLSCREEN_STATE_DID_CHANGE" -> {
                        // A Boolean payload of true fades the toolbar out and slides it up by its
                        // measured height, and false brings it back, but only while isTopVisible
                        // holds.
                        if (isTopVisible()) {
                            toolbarBinding.root.animate()?.alpha(
                                    if (event?.getObject() as Boolean) 0F else 1F
                            )?.translationY(
                                    if (event?.getObject() as Boolean) -toolbarBinding.root.measuredHeight.toFloat() else 0F
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateLayoutManager(): WrapLinearLayoutManager {
        return object : WrapLinearLayoutManager(requireContext()) {
            /**
             * This flag belongs to the layout manager and is separate from the fragment field of
             * the same name that the scroll callbacks use.
             */
            var shouldScrollToDefaultIndex = true

            override fun onLayoutChildren(
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State
            ) {
                // Only the first layout that has items jumps to the start page, so later layouts
                // keep the current position; with defaultIndex 5 and 10 items, the list opens on
                // page 5.
                if (state.itemCount > 0) {
                    if (shouldScrollToDefaultIndex) {
                        scrollToPositionWithOffset(defaultIndex, 0)
                        shouldScrollToDefaultIndex = false
                    }
                }
                super.onLayoutChildren(recycler, state)
            }

            /**
             * Returning false stops focus changes inside a child from scrolling the pager.
             */
            override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
            ) = false

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding?.smartRefreshLayout?.parent as? ViewGroup)?.removeView(viewBinding?.smartRefreshLayout)
        (viewBinding?.recyclerView?.parent as? ViewGroup)?.removeView(viewBinding?.recyclerView)
        // The refresh layout and the RecyclerView were detached just above, and the list is
        // re-added directly to flRoot at full size.
        viewBinding?.flRoot?.addView(
                viewBinding?.recyclerView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        viewBinding?.recyclerView?.setPadding(0, 0, 0, 0)
        viewBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        viewBinding?.smartRefreshLayout?.setEnableRefresh(false)
        viewBinding?.recyclerView?.setHasFixedSize(true)
        viewBinding?.recyclerView?.apply {
            // Snapping makes each fling settle on exactly one item.
            PagerSnapHelper().attachToRecyclerView(this)
        }
        viewBinding?.recyclerView?.isVerticalScrollBarEnabled = false

        if (miniWindowEnable) {
            // Finds the LeftDragGestureView in the first visible item by its class-name tag,
            // starts the video if it is paused, then enters the PIP window; any null step makes
            // the click do nothing.
            toolbarBinding.btnNavMainRight.setOnClickListener {
                recyclerView
                        ?.findViewHolderForLayoutPosition(findFirstVisiblePosition())
                        ?.itemView
                        ?.findViewWithTag<View>(LeftDragGestureView::class.java.name)
                        .let { it as? LeftDragGestureView }
                        ?.let { gestureView ->
                            gestureView.videoControl?.getVideoLayout()?.let { videoLayout ->
                                if (!videoLayout.isPlaying()) {
                                    videoLayout.play()
                                }
                                gestureView.enterPIPWindow()
                            }
                        }
            }
        }

        // The shared list is cast unchecked; if it is missing or empty, the host activity finishes
        // because there is nothing to page through.
        if (!shareDataKey.isNullOrEmpty()) {
            adapter?.dataList =
                    BaseShareElementTransitionActivity.sShareDataListMap.get(shareDataKey) as MutableList<T>?
            if (adapter?.dataList.isNullOrEmpty()) {
                activity?.finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-aligns to the first visible page after a configuration change, and shows the toolbar
        // only when the screen width is below the real height.
        viewBinding?.recyclerView?.scrollToPosition(findFirstVisiblePosition())
        toolbarBinding.root.visibility =
                if (ScreenTools.screenWidth < ScreenTools.screenRealHeight) View.VISIBLE else View.INVISIBLE
    }

    override fun onScrollDidChange() {
        super.onScrollDidChange()
        // Only a user drag clears the snap-back flag; scrolls started in code never do.
        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            shouldScrollToDefaultIndex = false
        }
    }

    /**
     * Read and cleared by onScrollDidEnd, and also cleared on a user drag.
     */
    private var shouldScrollToDefaultIndex: Boolean = true

    override fun onScrollDidEnd() {
        super.onScrollDidEnd()
        // Keep snapping back to the default index until it is reached or the user drags
        findFirstVisiblePosition().let { firstVisiblePosition ->
            if (defaultIndex == firstVisiblePosition) {
                shouldScrollToDefaultIndex = false
            } else {
                if (shouldScrollToDefaultIndex) {
                    (layoutManager as? WrapLinearLayoutManager)?.scrollToPositionWithOffset(
                            defaultIndex,
                            0
                    )
                    return
                }
            }

            RxBus.send(
                    "EVENT_FULLSCREEN_INDEX_DID_CHANGE",
                    listOf(shareTransitionId, firstVisiblePosition)
            )
            toggleMiniWindowVisibility()
        }
    }

    /**
     * Empty hook that subclasses may override for a VideoPlayLayout.
     */
    open fun completeEnterMiniWindow(videoLayout: VideoPlayLayout) {

    }

    private fun toggleMiniWindowVisibility() {
        // Hidden first, so the button stays hidden unless the feature is enabled and
        // RecyclerViewUtils reports a fully visible video position.
        toolbarBinding.btnNavMainRight.isVisible = false
        if (miniWindowEnable) {
            RecyclerViewUtils.findFirstCompleteVisibleVideoLayoutPosition(recyclerView)?.let {
                toolbarBinding.btnNavMainRight.isVisible = true
            }
        }
    }
}
