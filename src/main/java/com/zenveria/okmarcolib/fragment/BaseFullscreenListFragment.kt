/*
 * Shows a list one page at a time, opening at the page index passed in the arguments, with data
 * optionally taken from the shared map under shareDataKey. onCreate reads the transition id,
 * onViewCreated moves the recycler view into flRoot and attaches a PagerSnapHelper, and the layout
 * manager jumps to defaultIndex on its first layout that has items. Scroll callbacks keep pulling
 * the list back to defaultIndex until the user drags or that page is reached; after that, each
 * settled page is broadcast over RxBus. A toolbar overlays the list and slides away on
 * fullscreen-state events. The orientation follows the user's choice while resumed and is locked
 * to portrait on pause.
 */
package com.zenveria.okmarcolib.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BaseShareElementTransitionActivity
import com.zenveria.okmarcolib.adapter.BaseDiffAdapter
import com.zenveria.okmarcolib.component.LeftDragGestureView
import com.zenveria.okmarcolib.component.WrapLinearLayoutManager
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowFrameLayout
import com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBinding
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.NavigationBarUtils
import com.zenveria.okmarcolib.util.RecyclerViewUtils
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.setVisibleImage
import com.zenveria.okmarcolib.util.statusbar.LightStatusBarCompat
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout
import com.zenveria.okmarcolib.viewmodel.BaseViewModel

abstract class BaseFullscreenListFragment<T, VM : BaseViewModel<T>, AP : BaseDiffAdapter<*, T>> :
    BaseXMLListViewFragment<T, VM, AP, WrapLinearLayoutManager>() {
    override var loadDataOnResume = false

    /**
     * When true, the right toolbar button puts the first visible item's video into
     * picture-in-picture, and the button is shown only while a fully visible video exists.
     */
    open val miniWindowEnable = false

    /**
     * Falls back to 0 when there are no arguments or the key is missing.
     */
    val defaultIndex by lazy {
        arguments?.getInt("EXTRA_DEFAULT_INDEX")?:0
    }

    /**
     * Key into BaseShareElementTransitionActivity.sShareDataListMap; when it is null or empty,
     * onViewCreated leaves the adapter's data unchanged.
     */
    val shareDataKey by lazy {
        arguments?.getString("EXTRA_SHARE_DATA_KEY")
    }

    /**
     * Separate from the layout manager's flag of the same name: while true, onScrollDidEnd snaps
     * back to defaultIndex instead of reporting the page.
     */
    private var shouldScrollToDefaultIndex = true

    val toolbarBinding by lazy {
        // Built on first access, which comes after onViewCreated has added the recycler view, so
        // the wrapper is appended to flRoot above the list. If viewBinding is null then, the
        // toolbar is never attached and the lazy value does not retry.
        LayoutBaseCommonToolbarBinding.inflate(layoutInflater, viewBinding?.flRoot, false).apply {
            viewBinding?.flRoot?.let {
                val layout = FitsSystemWindowFrameLayout(context)
                layout.addView(root)
                it.addView(
                    layout,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            tvTitle.visibility = View.INVISIBLE
            btnNavMainRight.setVisibleImage(R.drawable.ic_nav_picture_in_picture)
            btnNavMainRight.setOnClickListener { }
            btnNavMainLeft.setVisibleImage(R.drawable.ic_toolbar_back)
            btnNavMainLeft.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 and is sent with every page-change event.
        shareTransitionId = arguments?.getLong("EXTRA_SHARE_TRANSITION_ID")?:0L
    }

    override fun onResume() {
        super.onResume()
        (context as? Activity)?.let {
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_USER
            NavigationBarUtils.toggleNavigationColorMode(it.window, true)
            LightStatusBarCompat.toggleStatusBarColorMode(it.window, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // An exception from setting the orientation is printed and swallowed so that pausing still
        // completes.
        try {
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playFirstCompleteVisibleVideo() {
        super.playFirstCompleteVisibleVideo()
        // The page that starts playing may change whether a fully visible video exists, so the
        // picture-in-picture button is checked again.
        toggleMiniWindowVisibility()
    }

    override fun onReceiveNotification(event: Event?) {
        // Both event types skip super as well, so this fragment's own page-change broadcast is not
        // handled here. A null event still reaches super.
        if(event?.eventName != "EVENT_FULLSCREEN_INDEX_DID_CHANGE" && event?.eventName != "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX") {
            super.onReceiveNotification(event)
            when (event?.eventName) {
                "EVENT_FULLSCREEN_STATE_DID_CHANGE" -> {
                    if (isTopVisible()) {
                        toolbarBinding.root.animate()?.let {
                            // true fades the toolbar out and slides it up by its measured height;
                            // false restores it.
                            it.alpha(if (event.`object` as Boolean) 0f else 1f)
                            it.translationY(if (event.`object` as Boolean) -toolbarBinding.root.measuredHeight.toFloat() else 0f)
                        }
                    }
                }
            }
        }
    }

    /**
     * Jumps to defaultIndex at offset 0 on the first layout pass that has items, and only once.
     * Refusing child rectangle requests keeps a child from scrolling the list off the snapped
     * page.
     */
    override fun onCreateLayoutManager() = object:WrapLinearLayoutManager(requireContext()) {
        var shouldScrollToDefaultIndex = true
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            if (state.itemCount > 0 && shouldScrollToDefaultIndex) {
                scrollToPositionWithOffset(defaultIndex, 0)
                shouldScrollToDefaultIndex = false
            }
            super.onLayoutChildren(recycler, state)
        }

        // Ignore requests to scroll a child rectangle into view
        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view that still has a parent cannot be added to another one, so both views are
        // detached first. The refresh layout stays detached, with refresh and load more turned
        // off.
        viewBinding?.smartRefreshLayout?.parent.let {
            (it as? ViewGroup)?.removeView(viewBinding?.smartRefreshLayout)
        }
        viewBinding?.recyclerView?.parent.let {
            (it as? ViewGroup)?.removeView(viewBinding?.recyclerView)
        }
        viewBinding?.flRoot?.addView(viewBinding?.recyclerView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        viewBinding?.recyclerView?.setPadding(0, 0, 0, 0)
        viewBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        viewBinding?.smartRefreshLayout?.setEnableRefresh(false)
        viewBinding?.recyclerView?.setHasFixedSize(true)
        // Each fling settles on a single item.
        viewBinding?.recyclerView?.let { PagerSnapHelper().attachToRecyclerView(it) }
        viewBinding?.recyclerView?.isVerticalScrollBarEnabled = false
        if (miniWindowEnable) {
            toolbarBinding.btnNavMainRight.setOnClickListener {
                // The gesture view is found by a tag equal to its class name. A paused video is
                // started before entering picture-in-picture.
                val gestureView =
                    recyclerView?.findViewHolderForLayoutPosition(findFirstVisiblePosition())?.itemView?.findViewWithTag(
                        LeftDragGestureView::class.java.name
                    ) as? LeftDragGestureView
                gestureView?.let { g ->
                    g.videoControl?.videoLayout?.let { videoLayout ->
                        if (!videoLayout.isPlaying()) {
                            videoLayout.play()
                        }
                        g.enterPIPWindow()
                    }
                }
            }
        }

        shareDataKey?.let {
            if (it.isNotEmpty()) {
                // If the map has no usable list for the key, the list is null or empty and the
                // activity finishes, since there is no page to show.
                adapter?.dataList = BaseShareElementTransitionActivity.sShareDataListMap[shareDataKey] as MutableList<T>?
                if (adapter?.dataList.isNullOrEmpty()) {
                    activity?.finish()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Scrolls back to the current page so it stays aligned after the size change. The toolbar
        // is shown only when the screen is taller than it is wide.
        viewBinding?.recyclerView?.scrollToPosition(findFirstVisiblePosition())
        toolbarBinding.root.visibility = if (ScreenTools.screenWidth < ScreenTools.screenRealHeight) View.VISIBLE else View.INVISIBLE
    }

    override fun onScrollDidChange() {
        super.onScrollDidChange()
        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A user drag stops the forced return to defaultIndex.
            shouldScrollToDefaultIndex = false
        }
    }

    override fun onScrollDidEnd() {
        super.onScrollDidEnd()
        val index = findFirstVisiblePosition()
        // Example: if defaultIndex is 3 and the first settle lands on 2, the list scrolls to 3 and
        // returns without sending anything. Settling on 3 clears the flag, and from then on each
        // settled index is sent as [shareTransitionId, index].
        if (defaultIndex != index) {
            if (shouldScrollToDefaultIndex) {
                (layoutManager as? WrapLinearLayoutManager)?.scrollToPositionWithOffset(defaultIndex, 0)
                return
            }
        } else {
            shouldScrollToDefaultIndex = false
        }
        RxBus.send(
            "EVENT_FULLSCREEN_INDEX_DID_CHANGE", listOf(shareTransitionId, index))
        toggleMiniWindowVisibility()
    }

    open fun completeEnterMiniWindow(videoLayout: VideoPlayLayout) {

    }

    private fun toggleMiniWindowVisibility() {
        // Hidden by default. The button is shown only when miniWindowEnable is true and a fully
        // visible video position is found.
        toolbarBinding.btnNavMainRight.visibility = View.GONE
        if (miniWindowEnable) {
            val index = RecyclerViewUtils.findFirstCompleteVisibleVideoLayoutPosition(recyclerView)
            index?.let {
                toolbarBinding.btnNavMainRight.visibility = View.VISIBLE
            }
        }
    }
}
