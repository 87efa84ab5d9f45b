/*
 * Shows a fixed list of hot tweets on a titled page. Its list and detail fragments share this
 * page's view model. hotTweetModel must be set before the view model is created, because its
 * tweets become the only data and paging is switched off.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.R
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.guide.ColorTitleTweetPageFragment
import com.zenveria.teehub.guide.HotTweetModel
import com.zenveria.teehub.litho.TweetLithoListFragment

class HotTweetPageFragment: ColorTitleTweetPageFragment<HotTweetViewModel>() {

	var hotTweetModel: HotTweetModel? = null

	override fun getTitle(): String {
		return ResourceUtil.getString(R.string.guide_hot_tweets)
	}

	override fun getListFragment(): TweetThumbnailListFragment<HotTweetViewModel> {
		return HotTweetThumbnailListFragment().apply {
			loadMoreDataAutomatic = false
			viewModel = this@HotTweetPageFragment.viewModel
		}
	}

	override fun getDetailFragment(): TweetLithoListFragment<HotTweetViewModel> {
		return HotTweetLithoListFragment().apply {
			loadMoreDataAutomatic = false
			viewModel = this@HotTweetPageFragment.viewModel
			// Opens the detail list at the selected tweet. A tweet that is not in the list gives
			// -1 from indexOf, and only a null model or list falls back to 0.
			defaultIndex = hotTweetModel?.tweetList?.indexOf(hotTweetModel?.tweet) ?: 0
		}
	}

	override fun onCreateViewModel(): HotTweetViewModel? {
		return super.onCreateViewModel()?.apply {
			// NO_MORE stops further loading, since the whole list is supplied up front on the next
			// line.
			loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
			this.allDataList = hotTweetModel?.tweetList?.toMutableList()
		}
	}
}
