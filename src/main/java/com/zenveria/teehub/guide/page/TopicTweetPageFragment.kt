/*
 * Shows a topic's tweets under the topic's name. It seeds the shared view model with the topic id
 * and any preloaded tweets, so later loadMore calls continue from there.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.guide.ColorTitleTweetPageFragment
import com.zenveria.teehub.guide.TopicTweetModel
import com.zenveria.teehub.litho.TweetLithoListFragment

class TopicTweetPageFragment: ColorTitleTweetPageFragment<TopicTweeViewModel>() {

	var topicTweetListModel: TopicTweetModel? = null

	override fun getTitle(): String? {
		return topicTweetListModel?.name
	}

	override fun onViewModelCreated(viewModel: TopicTweeViewModel) {
		super.onViewModelCreated(viewModel)
		viewModel.apply{
			this.topicId = topicTweetListModel?.id
			// allDataList is replaced only when the model carries a tweet list; otherwise the view
			// model keeps its current data.
			topicTweetListModel?.tweetList?.let { this.allDataList = it.toMutableList() }
		}
	}

	override fun getListFragment(): TweetThumbnailListFragment<TopicTweeViewModel> {
		return TopicTweetThumbnailListFragment().apply {
			viewModel = this@TopicTweetPageFragment.viewModel
		}
	}

	override fun getDetailFragment(): TweetLithoListFragment<TopicTweeViewModel> {
		return TopicTweetLithoListFragment().apply {
			viewModel = this@TopicTweetPageFragment.viewModel
			// Starts the detail list at the chosen tweet. A tweet that is not in the list gives
			// -1, and a missing model or list gives 0.
			defaultIndex = topicTweetListModel?.tweetList?.indexOf(topicTweetListModel?.tweet) ?: 0
		}
	}
}
