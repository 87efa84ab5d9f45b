/*
 * Loads the activity tweet list page by page using a cursor. refresh clears the cursor so the
 * first page is requested, and loadMore asks for the page after the stored cursor. Both go through
 * loadData.
 */
package com.zenveria.teehub

import androidx.lifecycle.MutableLiveData
import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.h5.H5TweetListModel

class TwitterActivityViewModel : BaseViewModel<Any>() {

    var nextCursor: String? = null
    val hotTweetListLiveData = MutableLiveData<List<Tweet>>()

    override var loadDataOnBindService = true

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
        TwitterRequest.getActivityList(nextCursor).subscribe(BaseViewModel.BaseViewModelRxObserver(this, { model: H5TweetListModel?, error: Throwable? ->
            if (error != null) {
                loadDataFail(error)
            } else {
                // The cursor is replaced on every success, even with null, and a null or empty
                // cursor marks the end of the list below.
                nextCursor = model?.nextCursor
                if (!isLoadMore) {
                    refreshComplete(model?.tweetList, true)
                } else {
                    loadMoreComplete(model?.tweetList)
                }
                // NO_MORE is set after completion, and the list fragment checks it on resume
                // before refreshing.
                if (nextCursor.isNullOrEmpty()) {
                    loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
                }
            }
        }))
    }
}
