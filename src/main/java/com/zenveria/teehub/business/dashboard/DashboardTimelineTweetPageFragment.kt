/*
 * Shows the home timeline, reading it first from the cache and then from the network.
 * loadCachedData requests getHomeTimeline with onlyFromCache; when no throwable arrives, the
 * result goes to loadDataFromLocalComplete, and otherwise it falls back to loadRemoteData.
 * loadRemoteData bypasses the cache and reports to either loadPostFromRemoteComplete or
 * onLoadError. Both requests are observed through BaseViewModelRxObserver bound to this fragment's
 * view model. onViewCreated then restyles the shared toolbar.
 */
package com.zenveria.teehub.business.dashboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.DashboardTweetPageFragment
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.TwitterRequest

class DashboardTimelineTweetPageFragment : DashboardTweetPageFragment<DashboardTimeLineTweetViewModel>() {

    override fun loadCachedData() {
        super.loadCachedData()

        // 功能流程(load cached data)
        TwitterRequest
                .getHomeTimeline(onlyFromCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { t, throwable ->
                    if (throwable == null) {
                        loadDataFromLocalComplete(t)
                    } else {
                        // A failed cache read falls through to a network request, so the page
                        // still tries to get data.
                        loadRemoteData()
                    }
                })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()

        // 功能流程(load remote data from endpoint)
        TwitterRequest
                .getHomeTimeline(ignoreCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { t, throwable ->
                    if (throwable == null) {
                        loadPostFromRemoteComplete(t)
                    } else {
                        onLoadError(throwable)
                    }
                })
    }

    override fun onCreateViewModel(): DashboardTimeLineTweetViewModel {
        return ViewModelProviders
                .of(this)
                .get(DashboardTimeLineTweetViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            commonToolbar.run {
                // INVISIBLE, unlike GONE, keeps the title's and dividers' layout space. The 16f
                // text size applies to all three nav buttons, and the third button is revealed
                // with the settings label.
                tvTitle.visibility = View.INVISIBLE
                viewSpace.visibility = View.VISIBLE

                buttonsDivider.visibility = View.INVISIBLE
                btnNavLeft.textSize = 16f
                btnNavRight.textSize = 16f
                btnNav3.textSize = 16f
                buttonsDivider1.visibility = View.INVISIBLE

                btnNav3.visibility = View.VISIBLE
                btnNav3.text = ResourceUtil.getString(R.string.setting_ui_settings)
            }
        }
    }

}
