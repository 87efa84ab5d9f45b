/*
 * Runs a paged list screen inside a pull-to-refresh layout. The subclass supplies the adapter and
 * layout manager, and the view model's list and loading-state LiveData drive the adapter, the
 * spinners and the empty label. Refresh and load-more gestures reach the view model only when it
 * is not already loading. An upgrade bar shows when needUpgradePro is set, the app is not pro and
 * no ad has been watched; while it shows, load-more is off. Bus events and the watch-ad button
 * change that state, and the bar slides in once the user scrolls past half the list.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.ad.AdHelper
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.common.util.RecyclerViewUtils
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import androidx.recyclerview.widget.RecyclerView

abstract class BaseXMLListViewFragment<T, VM : BaseViewModel<T>, AP : BaseDiffAdapter<*, T>, LM : RecyclerView.LayoutManager> :
    BaseListFragment<VM, FragmentBaseListBinding>(), OnRefreshLoadMoreListener, RecyclerView.RecyclerListener {

    var adapter: AP? = null

    var layoutManager: LM? = null

    override var recyclerView: RecyclerView? = null
        get() = viewBinding?.recyclerView

    open var loadDataOnResume = true

    /**
     * Defaults to a full gap on top, while onViewCreated gives the sides only half a gap.
     */
    open val recyclerViewTopPadding = AppUIManager.thumbnailHalfGapInPx * 2

    open var needUpgradePro = false

    /**
     * Setting the same value returns early, so onProStateChange and its full adapter redraw run
     * only on a real change.
     */
    open var hasWatchAd = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            onProStateChange()
        }

    /**
     * For example, needUpgradePro true, not pro and no ad watched gives true; any one of them
     * flipping makes it false.
     */
    val showUpgradeBtn: Boolean
        get() = needUpgradePro && !ProVersionManager.isProVersion && !hasWatchAd

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        val eventName = event?.eventName
        // Event names are matched as plain strings; the reset case goes through the hasWatchAd
        // setter, so the bar comes back only if an ad had been watched.
        if (eventName == "event_remove_ads_state_did_change") {
            onProStateChange()
        } else if (eventName == "EVENT_TEEHUB_RESET_WATCH_VIDEO_AD") {
            hasWatchAd = false
        }
    }

    /**
     * Before the view binding exists, only the adapter is notified. Load-more stays off while the
     * bar shows, so paging halts until the user upgrades or watches an ad.
     */
    fun onProStateChange() {
        // if ProVersionManager is Pro Version, then showBtn is false, meanwhile llProManager will be
        // updated according to showBtn.
        viewBinding?.let {
            it.llProManager.visibility = if (showUpgradeBtn) View.VISIBLE else View.GONE
            it.smartRefreshLayout.setEnableLoadMore(!showUpgradeBtn)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.tvNoData?.setTextColor3()

        this.recyclerView = viewBinding?.recyclerView
        this.recyclerView?.setPadding(AppUIManager.thumbnailHalfGapInPx, recyclerViewTopPadding, AppUIManager.thumbnailHalfGapInPx, 0)

        viewBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        viewBinding?.recyclerView?.setRecyclerListener(this)
        // Idle goes to onScrollDidEnd; any other state goes to onScrollDidChange, which here also
        // ends a pending load-more.
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollDidEnd()
                } else {
                    onScrollDidChange()
                }
            }
        })

        // The adapter is created and attached before onProStateChange runs, so that call's
        // notifyDataSetChanged reaches it.
        adapter = onCreateAdapter()
        viewBinding?.recyclerView?.adapter = adapter
        onAdapterCreated()
        onProStateChange()

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Slide the upgrade bar in once the user has scrolled past half of the list.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (showUpgradeBtn && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val count = recyclerView.adapter?.itemCount ?: 0
                    val last = RecyclerViewUtils.findLastVisiblePosition(recyclerView)
                    // With 20 items, the bar appears once the last visible position is 10 or more.
                    if (last >= (count / 2)) {
                        // If it's not visible yet, show it with animation.
                        val visible = viewBinding?.llProManager?.visibility == View.VISIBLE
                        if (!visible) {
                            viewBinding?.llProManager?.run {
                                // Starting one bar height below its place, the animation to 0
                                // slides it up into view.
                                translationY = this.measuredHeight?.toFloat() ?: 0F
                            }
                            viewBinding?.llProManager?.visibility = View.VISIBLE
                            viewBinding?.llProManager?.animate()
                                ?.translationY(0f)
                        }
                    }
                }
            }
        })

        viewBinding?.btnUpgradeToPro?.setOnClickListener {
            RxBus.send("EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY")
        }

        viewBinding?.btnWatchAd?.setOnClickListener {
            // The ad result is posted to the UI thread before hasWatchAd is set, because its
            // setter touches views.
            AdHelper.showUserFeedAd { hasWatch ->
                activity?.runOnUiThread {
                    hasWatchAd = hasWatch
                }
            }
        }
    }

    /**
     * Called only from onResume, and only while the recycler view has no layout manager.
     */
    private fun createLayoutManager() {
        layoutManager = onCreateLayoutManager()
        viewBinding?.recyclerView?.layoutManager = layoutManager
        onLayoutManagerCreated()
    }

    override fun onViewModelCreated(viewModel: VM) {
        // The list is cast unchecked to MutableList before it is given to the adapter; autoplay
        // runs only while a refresh is under way.
        viewModel.displayDataListLiveData.observe(viewLifecycleOwner) { list ->
            adapter?.dataList = list as MutableList<T>?
            if (viewModel.loadingStateLiveData.value == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                playFirstCompleteVisibleVideoDelay()
            }
        }

        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) { state ->

            if (state == BaseViewModel.ViewModelLoadingState.NO_DATA) {
                viewBinding?.tvNoData?.visibility = View.VISIBLE
            } else {
                viewBinding?.tvNoData?.visibility = View.GONE
            }

            // Any state other than REFRESHING ends the refresh spinner and hides the first-load
            // indicator; the load-more block below does the same for its own footer.
            if (state != BaseViewModel.ViewModelLoadingState.REFRESHING) {
                viewBinding?.smartRefreshLayout?.finishRefresh()
                viewBinding?.loadingIndicator?.visibility = View.GONE
            }

            if (state != BaseViewModel.ViewModelLoadingState.LOADING_MORE) {
                viewBinding?.smartRefreshLayout?.finishLoadMore()
            }

            // NO_MORE turns load-more off until the next REFRESHING state turns it back on.
            if (state == BaseViewModel.ViewModelLoadingState.NO_MORE) {
                viewBinding?.smartRefreshLayout?.setEnableLoadMore(false)
            } else if (state == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                // A refresh starts paging over, so load more comes back unless the upgrade bar holds it off.
                viewBinding?.smartRefreshLayout?.setEnableLoadMore(!showUpgradeBtn)
            }

            // Only after SUCCEEDED, and only while both base-class checks pass, is the next page
            // requested right away.
            if (loadMoreDataAutomatic && isTopVisible() && state == BaseViewModel.ViewModelLoadingState.SUCCEEDED) {
                loadMoreDataAutomatic()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume finds no layout manager, so later resumes keep the existing one
        // and its scroll position.
        if (viewBinding?.recyclerView?.layoutManager == null) {
            createLayoutManager()
            playFirstCompleteVisibleVideoDelay()
        }

        // An empty adapter is refreshed on resume unless the last result was NO_MORE or FAILED, so
        // an empty or failed load is not retried on every resume.
        if (loadDataOnResume && adapter?.itemCount == 0 && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.FAILED) {
            viewBinding?.smartRefreshLayout?.autoRefresh(0)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (viewModel?.isLoading != true) {
            // refresh gets true when the last load failed or items are already shown, and false
            // for a first load into an empty list.
            if (viewModel?.loadingStateLiveData?.value == BaseViewModel.ViewModelLoadingState.FAILED || (viewModel?.displayDataListLiveData?.value?.isNotEmpty() == true)) {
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
        // When a load is already running or there is no more data, the footer is closed at once so
        // it does not keep spinning.
        if (viewModel?.isLoading != true && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
            viewModel?.loadMore()
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * Only view-binding holders are told about recycling; other holders are ignored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewBindingViewHolder<*>)?.onViewRecycled()
    }

    abstract fun onCreateLayoutManager() : LM

    private fun onLayoutManagerCreated() {

    }

    abstract fun onCreateAdapter() : AP

    open fun onAdapterCreated() {

    }

    /**
     * Every subclass shares this layout, which holds the list, the refresh layout, the empty label
     * and the upgrade bar.
     */
    override val layoutResourceId = R.layout.fragment_base_list

}
