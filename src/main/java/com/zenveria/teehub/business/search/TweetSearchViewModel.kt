/*
 * Cursor-paged search view model that loads every page from fullUrl. refresh clears nextCursor and
 * fetches the first page, and loadMore fetches the page after nextCursor. Results go to
 * refreshComplete or loadMoreComplete, and the cursor returned with each page is kept for the next
 * call.
 */
package com.zenveria.teehub.business.search

import androidx.lifecycle.MutableLiveData
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class TweetSearchViewModel : TweetViewModel() {

    var keyWordLiveData: MutableLiveData<String?> = MutableLiveData()

    var nextCursor: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // Cleared after super.refresh and before loading, so the request starts from the first
        // page.
        nextCursor = null
        loadData(false)
    }

    override fun loadMore() {
        super.loadMore()
        loadData(true)
    }

    private fun loadData(isLoadMore: Boolean) {
        TwitterRequest.getTagTweetList(fullUrl ?: "", nextCursor)
            .subscribe(BaseViewModelRxObserver {result, throwable ->
                when (throwable) {
                    null -> {
                        when (isLoadMore) {
                            false -> refreshComplete(result?.tweetList)
                            else -> loadMoreComplete(result?.tweetList)
                        }
                        nextCursor = result?.nextCursor
                        // A null or empty cursor means there is no further page, so the loading
                        // state becomes NO_MORE.
                        if (nextCursor.isNullOrEmpty()) {
                            loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
                        }
                    }
                    else -> loadDataFail(throwable)
                }
            })
    }
}
