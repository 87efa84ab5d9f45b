/*
 * Loads the "For You" timeline page by page using a cursor. refresh waits for
 * TwitterRequest.forYouWebView to call back from getForYouApi and then requests the first page
 * with a null cursor. If forYouWebView is null, refresh sends no request. loadMore requests
 * straight away with the stored nextCursor.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.model.TwitterRequest

class TwitterDashboardForYouViewModel : DashboardTweeViewModel() {

    override var loadDataOnBindService = true

    var nextCursor: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        TwitterRequest.forYouWebView?.getForYouApi {
            TwitterRequest.getForYou(null, false, true)
                .subscribe(BaseViewModelRxObserver(this) { result, error ->
                    if (error == null) {
                        refreshComplete(result?.tweetList, true)
                        // A failure leaves the cursor unchanged, so the next loadMore repeats the
                        // same page.
                        nextCursor = result?.nextCursor
                    } else {
                        loadDataFail(error)
                    }
                })
        }
    }

    override fun loadMore() {
        super.loadMore()

        TwitterRequest.getForYou(nextCursor, false, true)
            .subscribe(BaseViewModelRxObserver(this) { result, error ->
                if (error == null) {
                    loadMoreComplete(result?.tweetList)
                    nextCursor = result?.nextCursor
                } else {
                    loadDataFail(error)
                }
            })
    }
}
