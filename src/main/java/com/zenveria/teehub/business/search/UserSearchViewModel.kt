/*
 * Loads user search results page by page for the keyword in keyWordLiveData. currentPage holds the
 * last page loaded successfully: refresh resets it to 0 and requests page 1, while loadMore
 * requests the page after it.
 */
package com.zenveria.teehub.business.search

import androidx.lifecycle.MutableLiveData
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class UserSearchViewModel : BaseViewModel<User>() {

    var currentPage = 0

    var keyWordLiveData: MutableLiveData<String> = MutableLiveData<String>()

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        currentPage = 0
        loadData(false)
    }

    override fun loadMore() {
        super.loadMore()
        loadData(true)
    }

    private fun loadData(isLoadMore: Boolean) {
        // currentPage advances only on success, so after pages 1 and 2 a failed load-more leaves
        // it at 2 and the next try asks for page 3 again.
        val requestPage = currentPage + 1
        keyWordLiveData.value?.let { key ->
            TwitterRequest.searchUser(key, requestPage).subscribe(
                BaseViewModelRxObserver(this) { timeLineTweets, throwable ->
                    if (throwable == null) {
                        currentPage = requestPage
                        if (!isLoadMore) {
                            refreshComplete(timeLineTweets)
                        } else {
                            loadMoreComplete(timeLineTweets)
                        }
                    } else {
                        loadDataFail(throwable)
                    }
                }
            )
        } ?: run {
            // With a null keyword no request is sent; marking loading as succeeded lets the UI
            // leave its loading state.
            this.loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
        }
    }
}
