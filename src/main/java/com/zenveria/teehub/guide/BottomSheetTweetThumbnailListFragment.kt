package com.zenveria.teehub.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.R
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel.ViewModelLoadingState

/**
 * Thumbnail list for a bottom sheet. onViewCreated moves the RecyclerView out of the refresh
 * layout into flRoot and adds scroll-to-bottom paging and a bottom loading bar. The ViewModel's
 * loading state then decides which indicator shows: top for refresh, bottom for load-more. Nested
 * scrolling is enabled only between onResume and onPause.
 */
abstract class BottomSheetTweetThumbnailListFragment<VM : TweetViewModel>
    : TweetThumbnailListFragment<VM>() {

    private var bottomLoadingIndicator: View? = null
    override var loadDataOnResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view can have only one parent, so the RecyclerView is detached before being re-added
        // to flRoot.
        val parent = viewBinding?.recyclerView?.parent as? ViewGroup
        parent?.removeView(viewBinding?.recyclerView)

        viewBinding?.flRoot?.removeView(viewBinding?.smartRefreshLayout)
        // Inserted at index 1 to fill flRoot, aligned to the top, with any leftover translation
        // cleared.
        viewBinding?.flRoot?.addView(viewBinding?.recyclerView?.apply {
            this.layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                gravity = Gravity.TOP
            }
            translationY = 0f
        }, 1)

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                recyclerView.translationY = 0f

                // canScrollVertically(1) is false at the bottom; the state check stops repeated
                // onScrolled calls from starting a second load while one is running, during a
                // refresh, or when there is nothing more to load.
                if (!recyclerView.canScrollVertically(1)) {
                    if (viewModel?.loadingStateLiveData?.value != ViewModelLoadingState.LOADING_MORE
                        && viewModel?.loadingStateLiveData?.value != ViewModelLoadingState.REFRESHING
                        && viewModel?.loadingStateLiveData?.value != ViewModelLoadingState.NO_MORE
                    ) {
                        viewModel?.loadMore()
                    }
                }
            }
        })

        // Inflated without attaching, then added once at the bottom, full width and wrap-content
        // height.
        bottomLoadingIndicator = LayoutInflater.from(context)
            .inflate(R.layout.layout_loading, viewBinding?.flRoot, false)
        bottomLoadingIndicator?.visibility = View.GONE

        viewBinding?.flRoot?.addView(bottomLoadingIndicator, FrameLayout.LayoutParams(-1, -2).apply {
            gravity = Gravity.BOTTOM
        })

        viewBinding?.loadingIndicator?.also {
            // The top indicator becomes a 25dp bar 15dp below the top of flRoot.
            it.layoutParams = FrameLayout.LayoutParams(-1, ScreenTools.dip2px(25)).apply {
                gravity = Gravity.NO_GRAVITY
                topMargin = ScreenTools.dip2px(15)
            }
        }
    }

    override fun onViewModelCreated(viewModel: VM) {
        super.onViewModelCreated(viewModel)

        // REFRESHING shows only the top indicator, LOADING_MORE shows only the bottom one, and
        // every other state hides both.
        viewModel.loadingStateLiveData.observe(this) {
            if (it == ViewModelLoadingState.REFRESHING) {
                viewBinding?.loadingIndicator?.visibility = View.VISIBLE
            } else {
                viewBinding?.loadingIndicator?.visibility = View.GONE
            }
            if (it == ViewModelLoadingState.LOADING_MORE) {
                bottomLoadingIndicator?.visibility = View.VISIBLE
            } else {
                bottomLoadingIndicator?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        recyclerView?.isNestedScrollingEnabled = true
    }

    override fun onPause() {
        super.onPause()
        recyclerView?.isNestedScrollingEnabled = false
    }
}
