/*
 * Connects a RecyclerView inside a pull-to-refresh layout to a view model's list and loading-state
 * LiveData. onViewCreated sets padding, scroll listeners and the subclass's adapter, while the
 * layout manager is attached later, on a resume where none is set yet. Refresh and load-more
 * gestures go to the view model, and each loading-state change finishes those gestures and can
 * disable load-more. The shared needUpgradePro flag blocks load-more and lets the upgrade button
 * slide in, and a bus event clears it.
 */
package com.zenveria.okmarcolib.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.adapter.BaseDiffAdapter
import com.zenveria.okmarcolib.component.BaseViewBindingViewHolder
import com.zenveria.okmarcolib.databinding.FragmentBaseListBinding
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.RecyclerViewUtils
import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Abstract base fragment class to provide more robust support to RecyclerView
 */
@SuppressLint("NotifyDataSetChanged")
abstract class BaseXMLListViewFragment<T : Any, VM : BaseViewModel<T>, AP : BaseDiffAdapter<*, T>, LM : RecyclerView.LayoutManager>
    : BaseListFragment<VM, FragmentBaseListBinding>(), OnRefreshLoadMoreListener, RecyclerView.RecyclerListener {

    var adapter: AP? = null
    var layoutManager: LM? = null

    /**
     * When true, onViewCreated disables load-more and the half-scroll listener may reveal the
     * upgrade button. The remove-ads event sets it back to false.
     */
    open var needUpgradePro: Boolean = false

    private var recyclerView: RecyclerView? = null
    /**
     * When true, onResume starts a refresh if the adapter has no items and the view model has not
     * reported NO_MORE.
     */
    open var loadDataOnResume: Boolean = true

    /**
     * The default is one full gap, twice the half gap used for the left and right padding.
     */
    open val recyclerViewTopPadding: Int = AppUIManager.thumbnailHalfGapInPx * 2

    override fun getLayoutResourceId(): Int = R.layout.fragment_base_list

    override fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun getRecyclerView(): RecyclerView? = viewBinding?.recyclerView

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Reacts only to the remove-ads event, whose payload must be a Boolean; a false payload
        // leaves everything unchanged.
        if (event?.eventName == "event_remove_ads_state_did_change") {
            if (event?.`object` as Boolean) {
                needUpgradePro = false
                viewBinding?.btnUpgradeToPro?.visibility = View.GONE
                // The payload is true on this path, so load-more is switched back on.
                viewBinding?.smartRefreshLayout?.setEnableLoadMore(event?.`object` as Boolean)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRecyclerView(viewBinding?.recyclerView)

        // The bottom padding is 0, so the last row sits flush with the bottom edge.
        getRecyclerView()?.setPadding(
            AppUIManager.thumbnailHalfGapInPx,
            recyclerViewTopPadding,
            AppUIManager.thumbnailHalfGapInPx, 0
        )

        viewBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        viewBinding?.recyclerView?.setRecyclerListener(this)

        // An idle state calls onScrollDidEnd and any other state calls onScrollDidChange, which
        // also finishes a pending load-more.
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollDidEnd()
                } else {
                    onScrollDidChange()
                }
            }
        })

        // The adapter is attached now, but the layout manager is only set on the first onResume
        // that finds none.
        adapter = onCreateAdapter()
        viewBinding?.recyclerView?.adapter = adapter

        onAdapterCreated()

        viewBinding?.smartRefreshLayout?.setEnableLoadMore(needUpgradePro.not())

        // Slide in the upgrade button once the user has scrolled past half of the list
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (needUpgradePro && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    val lastVisiblePosition = RecyclerViewUtils.findLastVisiblePosition(recyclerView)
                    // With 20 items the threshold is 10, so the button appears once position 10 or
                    // later is the last one visible.
                    if (lastVisiblePosition >= itemCount / 2) {

                        // Returning here keeps the slide-in animation from playing again on each
                        // idle scroll.
                        if (viewBinding?.btnUpgradeToPro?.visibility == View.VISIBLE) {
                            return
                        }

                        // The button starts offset by its own height and then animates to 0, so it
                        // slides up from below. If it has never been measured, the offset is 0 and
                        // it appears without sliding.
                        viewBinding?.btnUpgradeToPro?.translationY = viewBinding?.btnUpgradeToPro?.measuredHeight?.toFloat() ?: 0f

                        viewBinding?.btnUpgradeToPro?.visibility = View.VISIBLE
                        viewBinding?.btnUpgradeToPro?.animate()?.translationY(0f)
                    }
                }
            }
        })

        viewBinding?.btnUpgradeToPro?.setOnClickListener {
            // A click only posts a bus event, and whatever subscribes to it opens the upgrade
            // screen.
            RxBus.send("EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY")
        }
    }

    /**
     * Called only from onResume, and only when the RecyclerView has no layout manager yet.
     */
    private fun createLayoutManager() {
        layoutManager = onCreateLayoutManager()
        viewBinding?.recyclerView?.layoutManager = layoutManager

        onLayoutManagerCreated()
    }

    open fun onAdapterCreated() {}

    private fun onLayoutManagerCreated() {}

    abstract fun onCreateAdapter(): AP

    abstract fun onCreateLayoutManager(): LM

    override fun onViewModelCreated(viewModel: VM) {
        viewModel.displayDataListLiveData.observe(viewLifecycleOwner, object : Observer<List<T>> {
            override fun onChanged(dataList: List<T>) {
                adapter?.setDataList(dataList)
                // New data that arrives while refreshing also starts delayed playback through
                // playFirstCompleteVisibleVideoDelay.
                if (viewModel.loadingStateLiveData.value == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                    playFirstCompleteVisibleVideoDelay()
                }
            }
        })

        viewModel.loadingStateLiveData.observe(viewLifecycleOwner, object : Observer<BaseViewModel.ViewModelLoadingState> {
            override fun onChanged(state: BaseViewModel.ViewModelLoadingState) {
                // Any state other than REFRESHING ends the refresh animation and hides the
                // first-load indicator.
                if (state != BaseViewModel.ViewModelLoadingState.REFRESHING) {
                    viewBinding?.smartRefreshLayout?.finishRefresh()
                    viewBinding?.loadingIndicator?.visibility = View.GONE
                }

                if (state != BaseViewModel.ViewModelLoadingState.LOADING_MORE) {
                    viewBinding?.smartRefreshLayout?.finishLoadMore()
                }

                // NO_MORE turns load-more off, and later states in this observer do not turn it
                // back on.
                if (state == BaseViewModel.ViewModelLoadingState.NO_MORE) {
                    viewBinding?.smartRefreshLayout?.setEnableLoadMore(false)
                }

                // After a successful load, another page is requested at once when automatic
                // loading is on and isTopVisible holds.
                if (loadMoreDataAutomatic && isTopVisible && state == BaseViewModel.ViewModelLoadingState.SUCCEEDED) {
                    loadMoreDataAutomatic()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // A missing layout manager marks the first resume after the view was created.
        if (viewBinding?.recyclerView?.layoutManager == null) {
            createLayoutManager()

            playFirstCompleteVisibleVideoDelay()
        }

        if (loadDataOnResume) {
            // When the adapter is null, itemCount is null rather than 0, so no automatic refresh
            // starts.
            if (adapter?.itemCount == 0 && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
                // autoRefresh with no delay shows the header and reaches onRefresh through the
                // listener set in onViewCreated.
                viewBinding?.smartRefreshLayout?.autoRefresh(0)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (viewModel?.isLoading == false) {
            // Passes true when the last load failed or data is already shown, and false otherwise.
            if (viewModel?.loadingStateLiveData?.value == BaseViewModel.ViewModelLoadingState.FAILED || viewModel?.displayDataListLiveData?.value?.isNotEmpty() == true) {
                viewModel?.refresh(true)
            } else {
                viewModel?.refresh(false)
            }
        }
    }

    override fun onScrollDidChange() {
        super.onScrollDidChange()
        viewBinding?.smartRefreshLayout?.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // When a load is already running or there is no more data, the gesture is ended at once so
        // the footer does not keep spinning.
        if (viewModel?.isLoading != true && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
            viewModel?.loadMore()
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only BaseViewBindingViewHolder instances are told they were recycled; other holders are
        // ignored.
        if (holder is BaseViewBindingViewHolder<*>) {
            holder.onViewRecycled()
        }
    }
}
