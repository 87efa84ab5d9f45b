/*
 * Hosts the home timeline as a single page, and its thread fragment reuses this fragment's view
 * model. Loading tries the cache first. A cache error falls back to a network request that skips
 * the cache. A network error goes to onLoadError. Observers are tied to the view model.
 */
package com.zenveria.teehub.business.dashboard

import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.twitter.DashboardTweetListPageFragment

class DashboardTimelineTweetListPageFragment : DashboardTweetListPageFragment<DashboardTimeLineTweetViewModel>() {

    override fun onCreateViewModel(): DashboardTimeLineTweetViewModel {
        return ViewModelProviders.of(this).get(DashboardTimeLineTweetViewModel::class.java)
    }

    /**
     * Exactly one page, so onCreateFragmentAtIndex ignores its index.
     */
    override fun fragmentPageCount(): Int = 1

    /**
     * Creates a new thread fragment on each call. The fragment is given this page's view model so
     * both work on the same tweets.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        return DashboardTimelineTweetListThreadFragment().apply {
            viewModel = this@DashboardTimelineTweetListPageFragment.viewModel
        }
    }

    override fun loadCachedData() {
        super.loadCachedData()

        TwitterRequest.getHomeTimeline(onlyFromCache = true).subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { list: List<Tweet>?, error ->
            if (error == null) {
                loadDataFromLocalComplete(list)
            } else {
                // A cache miss or cache error is not shown to the user. Instead, the data is
                // fetched from the network.
                loadRemoteData()
            }
        })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()

        // Forces a network fetch. Its failure is final here because there is no further fallback.
        TwitterRequest.getHomeTimeline(ignoreCache = true).subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { list: List<Tweet>?, error ->
            if (error == null) {
                loadPostFromRemoteComplete(list)
            } else {
                onLoadError(error)
            }
        })
    }

}
