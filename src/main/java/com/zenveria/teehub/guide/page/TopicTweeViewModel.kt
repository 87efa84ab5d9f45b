/*
 * Loads further pages of a topic's tweets by topicId and cursor. Only loadMore is overridden, so
 * the first page comes from the allDataList set by TopicTweetPageFragment.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TopicTweeViewModel: TweetViewModel() {

	var topicId: String? = null

	var nextCursor: String? = null

	override fun loadMore() {
		super.loadMore()
		// On the first loadMore nextCursor is still null, so the request starts without a cursor.
		TwitterRequest.getTopicTweetList(topicId, nextCursor)
			.subscribe(BaseViewModelRxObserver(this) { t: WebTweetResult?, throwable: Throwable? ->
				if (throwable == null) {
					loadMoreComplete(t?.tweetList)
					nextCursor = t?.nextCursor
					// A null or empty cursor after a page marks the topic as having no more
					// tweets.
					if (nextCursor.isNullOrEmpty()) {
						loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
					}
				} else {
					loadDataFail(throwable)
				}
			})
	}
}
