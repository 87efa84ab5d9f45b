/*
 * Single-page timeline screen that shares one TwitterHomeTimeLineViewModel with its only child, a
 * thread fragment. Loading is cache-first: loadCachedData reads the home timeline from cache only
 * and falls back to loadRemoteData when that fails. loadRemoteData fetches with the cache bypassed
 * and passes the list or error to the base class. It logs an analytics event whenever the returned
 * list is null or empty.
 */
package com.zenveria.teehub.business.dashboard

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.twitter.DashboardTweetListPageFragment

class TwitterTimelinePageFragment : DashboardTweetListPageFragment<TwitterHomeTimeLineViewModel>() {
    /**
     * Scoped to this fragment; the child fragment gets the same instance through the assignment
     * below, not its own provider.
     */
    override fun onCreateViewModel() = ViewModelProviders.of(this).get(TwitterHomeTimeLineViewModel::class.java)
    override fun onCreateFragmentAtIndex(index: Int): BaseFragment = DashboardTimelineTweetListThreadFragment().apply {
        viewModel = this@TwitterTimelinePageFragment.viewModel
    }
    /**
     * One page only, so onCreateFragmentAtIndex never looks at its index.
     */
    override fun fragmentPageCount() = 1

    override fun loadCachedData() {
        super.loadCachedData()
        TwitterRequest.getHomeTimeline(onlyFromCache = true)
            .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Tweet>>(viewModel) { list, e ->
                if (e == null) {
                    // A cache read that succeeds with an empty list lands here and does not
                    // trigger the remote load.
                    loadDataFromLocalComplete(list)
                } else {
                    loadRemoteData()
                }
            })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()
        TwitterRequest.getHomeTimeline(ignoreCache = true)
            .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Tweet>>(viewModel) { list, e ->
                if (e == null) {
                    loadPostFromRemoteComplete(list)
                } else {
                    onLoadError(e)
                }
                // Runs on both success and error. A successful but empty list is logged with
                // "unknown error" and an empty log_info.
                if (list.isNullOrEmpty()) {
                    FirebaseAnalytics.getInstance(BaseApplication.shareApplicationContext)
                        .logEvent("net_request_result_error", Bundle().apply {
                            putString("platform", "twitter")
                            putString("api", "home_time_line")
                            putString("error", if (e != null) e.message else "unknown error")
                            putString("log_info", e?.stackTraceToString() ?: "")
                        })
                }
            })
    }
}
