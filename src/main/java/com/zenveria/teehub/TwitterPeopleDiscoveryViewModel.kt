/*
 * Loads the people-discovery tweets for one user as a single page. A refresh requests the list,
 * stores it as refreshed data and reports an empty load-more, which means no further pages. When
 * userId is null, only the base refresh runs.
 */
package com.zenveria.teehub

import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.h5.H5TweetListModel

class TwitterPeopleDiscoveryViewModel : TweetViewModel() {
    var userId: String? = null
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        userId?.let { theUserId ->
            TwitterRequest.peopleDiscovery(theUserId)
                .subscribe(
                    BaseViewModel.BaseViewModelRxObserver<H5TweetListModel>(this@TwitterPeopleDiscoveryViewModel) { model, e ->
                        if (e != null) {
                            // On an error, no list is stored and only the failure is reported.
                            loadDataFail(e)
                        } else {
                            refreshComplete(model?.tweetList, true)
                            // The empty list marks the end of data right after the first page.
                            loadMoreComplete(listOf())
                        }
                    })
        }
    }
    override var loadDataOnBindService: Boolean = true
}
