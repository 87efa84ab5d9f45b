/*
 * Pages through a group's tweet timeline: refresh fetches the first page with a null cursor, and
 * loadMore fetches the next page with the cursor stored from the previous response. Both do
 * nothing past the superclass call while group is null. Until a response has stored a cursor,
 * loadMore also sends null.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class GroupTweetViewModel : TweetViewModel() {

    var nextCursor: String? = null

    var group: Group? = null

    override var loadDataOnBindService = true

    /**
     * With group id_str "42" the key is "Group42"; with no group the template yields "Groupnull".
     */
    override val viewModelKey: String get() {
        return "Group${group?.id_str}"
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        group?.apply {
            TwitterRequest.getGroupTimeline(id_str, null, ignoreCache)
                    .subscribe(BaseViewModel.BaseViewModelRxObserver(this@GroupTweetViewModel) { result, error ->
                        if (error == null) {
                            refreshComplete(result?.tweetList)
                            // A null result clears the cursor, so the next loadMore requests with
                            // null.
                            this@GroupTweetViewModel.nextCursor = result?.nextCursor
                        } else {
                            loadDataFail(error)
                        }
                    })
        }
    }

    override fun loadMore() {
        super.loadMore()
        group?.apply {
            // Paging always passes true here, unlike refresh, which forwards the caller's
            // ignoreCache.
            TwitterRequest.getGroupTimeline(id_str, this@GroupTweetViewModel.nextCursor, true)
                    .subscribe(BaseViewModel.BaseViewModelRxObserver(this@GroupTweetViewModel) { result, error ->
                        if (error == null) {
                            loadMoreComplete(result?.tweetList)
                            this@GroupTweetViewModel.nextCursor = result?.nextCursor
                        } else {
                            loadDataFail(error)
                        }
                    })
        }
    }
}
