/*
 * Loads the tweets returned by the people-discovery request for userId. The load happens on each
 * refresh and is triggered on service binding. It produces one page only.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TwitterPeopleDiscoveryViewModel : TweetViewModel() {
    override var loadDataOnBindService: Boolean = true
    public var userId: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // With a null userId, only the base refresh runs and no request is sent.
        userId?.let {
            TwitterRequest.peopleDiscovery(it).subscribe(
                BaseViewModel.BaseViewModelRxObserver(this)
                { result: WebTweetResult?, e: Throwable? ->
                    if (e != null) {
                        loadDataFail(e)
                        loadMoreComplete(emptyList())
                    } else {
                        refreshComplete(result?.tweetList, true)
                        loadMoreComplete(emptyList())
                    }
                }
            )
        }
    }
}
