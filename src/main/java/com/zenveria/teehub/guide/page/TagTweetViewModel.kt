/*
 * Pages through a tag's tweets from the request at fullUrl using cursors. refresh clears the
 * cursor and loads the first page, and loadMore fetches the page after nextCursor.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TagTweetViewModel: TweetViewModel() {

	override var loadDataOnBindService: Boolean = true

	var tag: String? = null

	var nextCursor: String? = null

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
		TwitterRequest.getTagTweetList(fullUrl ?: "", nextCursor)
			.subscribe(BaseViewModelRxObserver(this) { t: WebTweetResult?, throwable: Throwable? ->
				if (throwable != null) {
					loadDataFail(throwable)
				} else {
					// The cursor is saved before the list callbacks run. A null or empty cursor
					// then marks the end of the list with NO_MORE.
					nextCursor = t?.nextCursor
					if (!isLoadMore) {
						refreshComplete(t?.tweetList)
					} else {
						loadMoreComplete(t?.tweetList)
					}
					if (nextCursor.isNullOrEmpty()) {
						loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
					}
				}
			})
	}
}
