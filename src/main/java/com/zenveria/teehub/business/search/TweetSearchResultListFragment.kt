/*
 * Thumbnail list of tweet search results that shares the activity-scoped TweetSearchViewModel and
 * has pull-to-refresh disabled. The keyword comes from the fragment arguments or later LiveData
 * updates. A search first asks urlWebView for the SearchTimeline API URL built from the keyword,
 * stores it in fullUrl, then refreshes the view model.
 */
package com.zenveria.teehub.business.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment

class TweetSearchResultListFragment : TweetThumbnailListFragment<TweetSearchViewModel>() {

    override val viewModelBaseOnActivity = true

    override var loadDataOnResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.smartRefreshLayout?.setEnableRefresh(false)
    }

    override fun onViewModelCreated(viewModel: TweetSearchViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.keyWordLiveData.value = arguments?.getString("search_key_word")
        // Every keyword change, including the value set just above, clears the loaded tweets. The
        // search starts here only while resumed; otherwise onResume starts it.
        viewModel.keyWordLiveData.observe(this) {
            viewModel.allDataList = ArrayList()
            if (isResumed) {
                startSearch()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Searches only when nothing is shown yet and a keyword exists, so returning to a filled
        // list does not reload it.
        if (viewModel?.displayDataListLiveData?.value.isNullOrEmpty()
            && !viewModel?.keyWordLiveData?.value.isNullOrEmpty()) {
            viewBinding?.loadingIndicator?.isVisible = true
            startSearch()
        }
    }

    private fun startSearch() {
        urlWebView?.getWebApiUrl("SearchTimeline","https://twitter.com/search?q=${Uri.encode(viewModel?.keyWordLiveData?.value)}&src=typed_query") {
            viewModel?.fullUrl = it
            if (isResumed) {
                viewBinding?.loadingIndicator?.isVisible = true
                viewModel?.refresh()
            }
        }
    }
}
