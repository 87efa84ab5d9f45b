/*
 * Loads the tweets a user has liked, one page at a time. refresh fetches the first page and
 * loadMore fetches the next one. Each successful response stores the cursor that the following
 * loadMore passes on.
 */
package com.zenveria.teehub.business.likes

import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class UserLikesTweetViewModel : TweetViewModel() {

    var userId: String? = null

    /**
     * Keys the view model per user; for example, userId "42" gives "42-likes".
     */
    override val viewModelKey: String get() {
        return userId + "-likes"
    }

    var cursor: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // Without a userId, the current Twitter account's id is used, or an empty string if no
        // account is set.
        TwitterRequest.getFavoriteList(userId ?: AccountManager.currentTwitterAccount?.id_str ?: "", ignoreCache = true).subscribe(
            BaseViewModel.BaseViewModelRxObserver<WebTweetResult>(this@UserLikesTweetViewModel, { webTweetResult, throwable ->
                if (throwable == null) {
                    refreshComplete(webTweetResult?.tweetList)
                    // The cursor changes only on success, so a failed request leaves the previous
                    // cursor in place for the next attempt.
                    cursor = webTweetResult?.nextCursor
                }
            }))
    }

    override fun loadMore() {
        super.loadMore()
        TwitterRequest.getFavoriteList(userId ?: AccountManager.currentTwitterAccount?.id_str ?: "", cursor).subscribe(
            BaseViewModel.BaseViewModelRxObserver<WebTweetResult>(this@UserLikesTweetViewModel, { webTweetResult, throwable ->
                if (throwable == null) {
                    loadMoreComplete(webTweetResult?.tweetList)
                    cursor = webTweetResult?.nextCursor
                }
            }))
    }
}
