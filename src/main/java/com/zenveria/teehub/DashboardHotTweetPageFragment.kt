/*
 * Shows the hot-tweet dashboard page, built on DashboardTweetPageFragment. It titles the toolbar
 * and starts a refresh each time the view pager is set up. A retry button appears only after a
 * failed load that left no data. The cookie-ready event sets up the pager only while it still has
 * no adapter.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class DashboardHotTweetPageFragment : DashboardTweetPageFragment<DashboardHotTweetViewModel>() {

    override fun loadCachedData() {
        super.loadCachedData()
    }

    override fun loadRemoteData() {
        super.loadRemoteData()
    }

    override fun onCreateViewModel(): DashboardHotTweetViewModel? {
        // Wires the view model's loading state to the UI. REFRESHING hides the retry button, and
        // every other state hides the loading indicator. FAILED with a null or empty list shows
        // the retry button again.
        return super.onCreateViewModel()?.also { viewModel ->
            viewModel.loadingStateLiveData.observe(this, Observer { state ->
                when (state) {
                    BaseViewModel.ViewModelLoadingState.REFRESHING -> viewBinding?.btnRetry?.visibility = View.GONE
                    else -> viewBinding?.loadingIndicator?.visibility = View.GONE
                }
                if (state == BaseViewModel.ViewModelLoadingState.FAILED && viewModel.dataListLiveData.value.isNullOrEmpty()) {
                    viewBinding?.btnRetry?.visibility = View.VISIBLE
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        when (event?.eventName) {
            "EVENT_TWITTER_COOKIE_IS_READY" -> viewBinding?.viewPager?.adapter ?: setUpViewPager()
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.commonToolbar?.tvTitle?.text = ResourceUtil.getString(R.string.app_hot)
        viewBinding?.btnRetry?.setOnClickListener {
            // Hides the button before refreshing; the loading-state observer shows it again if
            // this refresh also fails with no data.
            it.visibility = View.GONE
            viewModel?.refresh()
        }
    }

    override fun setUpViewPager() {
        super.setUpViewPager()
        viewBinding?.viewPager?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewModel?.refresh()
    }
}
