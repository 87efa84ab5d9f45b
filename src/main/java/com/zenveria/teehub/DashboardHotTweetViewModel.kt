/*
 * Pages the "for you" tweet feed using a cursor. refresh fetches the feed without a cursor and
 * stores the returned next cursor. loadMore sends that stored cursor to get the following page.
 * Both methods report errors through loadDataFail.
 */
package com.zenveria.teehub

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult
import com.zenveria.teehub.twitter.DashboardTweeViewModel

class DashboardHotTweetViewModel : DashboardTweeViewModel() {

    /**
     * Null until the first successful response arrives. It is overwritten with null when the
     * response model is null, so the next loadMore then sends a null cursor.
     */
    var nextCursor: String? = null

    override var loadDataOnBindService: Boolean = true

    override fun loadMore() {
        super.loadMore()

        // Always bypasses the cache for pages after the first. The cursor is updated after
        // loadMoreComplete, so the page is delivered before the position moves on.
        TwitterRequest.getForYou(nextCursor, ignoreCache = true).subscribe(BaseViewModel.BaseViewModelRxObserver(this) {model: WebTweetResult?, e ->
            if (e == null) {
                loadMoreComplete(model?.tweetList)
                this.nextCursor = model?.nextCursor
            } else {
                loadDataFail(e)
            }
        })
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        // Omits the cursor, so the request starts the feed from its beginning. The cached-or-fresh
        // choice is passed through from the caller.
        TwitterRequest.getForYou(ignoreCache = ignoreCache).subscribe(BaseViewModel.BaseViewModelRxObserver(this) {model: WebTweetResult?, e ->
            if (e == null) {
                refreshComplete(model?.tweetList, true)
                this.nextCursor = model?.nextCursor
            } else {
                loadDataFail(e)
            }
        })
    }

}
