/*
 * Loads the thread that leads to a tweet from its detail URL, a single list with no paging. If
 * nothing is loaded yet, bottomTweet is shown at once. The fetched list then replaces it through
 * refreshComplete.
 */
package com.zenveria.teehub.litho

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TweetThreadViewModel : TweetViewModel() {

    var bottomTweet: Tweet? = null
    var bottomTweetId: String? = null
    override var loadDataOnBindService = true

    init {
        // Paging never applies here, so the state starts as NO_MORE.
        loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // Shows the known bottom tweet while the request runs, but only when the list is still
        // empty.
        if (allDataList.isNullOrEmpty()) {
            bottomTweet?.let {
                val tweetList = listOf(it)
                refreshComplete(tweetList)
            }
        }
        if (fullUrl.isNullOrEmpty()) {
            return
        }
        TwitterRequest.getTweetDetail(fullUrl ?: "")
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this, { it: WebTweetResult?, _ ->
                refreshComplete(it?.tweetList)
            }))
    }

    /**
     * Replaces the whole list and ignores the replace flag; a null result leaves the list null but
     * still sets SUCCEEDED.
     */
    override fun refreshComplete(resultPostList: List<Tweet>?, replace: Boolean) {
        allDataList = resultPostList?.toMutableList()
        loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
    }

}
