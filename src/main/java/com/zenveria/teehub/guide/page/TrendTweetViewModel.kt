/*
 * Loads a trend's tweets page by page from fullUrl. Each response's cursor is kept and sent with
 * the next request.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class TrendTweetViewModel : TweetViewModel() {

    var trendName: String? = null
    var dataLookupId: String? = null
    var nextCursor: String? = null

    override var loadDataOnBindService: Boolean = true

    /**
     * Clearing the cursor makes the request fetch the first page again.
     */
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        nextCursor = null
        loadData(false)
    }

    override fun loadMore() {
        super.loadMore()
        loadData(true)
    }

    private fun loadData(isLoadMore: Boolean) {
        // An unset fullUrl is sent as an empty string, and a null nextCursor asks for the first
        // page.
        TwitterRequest.getTrendTweetList(fullUrl ?: "", nextCursor)
                .subscribe(BaseViewModel.BaseViewModelRxObserver { tweetAndCursor, it ->
                    when (it) {
                        null -> {
                            // The cursor is stored before the completion callbacks, so a loadMore
                            // that they trigger uses the new page. A failed request leaves the
                            // cursor unchanged, so it can be retried.
                            nextCursor = tweetAndCursor?.nextCursor
                            if (!isLoadMore) {
                                refreshComplete(tweetAndCursor?.tweetList)
                            } else {
                                loadMoreComplete(tweetAndCursor?.tweetList)
                            }
                            // If there is no data in the next page after loading, it means that the last page of data has been loaded.
                            if (tweetAndCursor?.nextCursor.isNullOrEmpty()) {
                                loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
                            }
                        }
                        else -> {
                            loadDataFail(it)
                        }
                    }
                })
    }

}
