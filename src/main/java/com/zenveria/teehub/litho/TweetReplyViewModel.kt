/*
 * Loads replies for a tweet page in pages keyed by a cursor. It keeps only direct replies to
 * topTweet. A refresh immediately fetches the first page, and paging ends once the server returns
 * no cursor.
 */
package com.zenveria.teehub.litho

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TweetReplyViewModel : TweetViewModel() {

    var topTweet: Tweet? = null
    var nextCursor: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // Chains into loadMore so a refresh fetches the first page; nextCursor is null until a
        // response sets it.
        loadMore()
    }

    override fun loadMore() {
        super.loadMore()
        // With no URL, the base loadMore runs but no request is made.
        fullUrl ?: return
        if (topTweet == null) {
            // Without a top tweet the replies cannot be filtered, so loading completes with no
            // items.
            loadMoreComplete(null)
            return
        }
        TwitterRequest.getTweetReplyList(fullUrl ?: "", nextCursor)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this, { it: WebTweetResult?, _ ->
                nextCursor = it?.nextCursor
                // Keep only direct replies to the top tweet
                loadMoreComplete(
                    it?.tweetList?.filter { item -> item.in_reply_to_status_id_str == topTweet?.id_str }
                )
                // Checked after the page is delivered, so a final page is shown before the state
                // switches to NO_MORE.
                if (nextCursor.isNullOrEmpty()) {
                    loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
                }
            }))
    }
}
