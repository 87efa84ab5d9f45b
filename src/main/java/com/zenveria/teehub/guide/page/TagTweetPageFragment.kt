/*
 * Shows a hashtag's tweets in a bottom sheet, titled with the tag. show() sets the tag and then
 * displays the page. createPageView waits for an invisible web view to report a search API url for
 * the hashtag. It then stores the url on the shared view model and only after that runs the base
 * page build, so the list fragments and TagTweetViewModel load from that url.
 */
package com.zenveria.teehub.guide.page

import android.view.View
import android.widget.FrameLayout
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.guide.ColorTitleTweetPageFragment
import com.zenveria.teehub.litho.TweetLithoListFragment
import com.zenveria.teehub.twitter.TwitterWebUrlWebView

class TagTweetPageFragment: ColorTitleTweetPageFragment<TagTweetViewModel>() {

	var tweetTag: String? = null

	override fun getTitle(): String? {
		return tweetTag
	}

	override fun getListFragment(): TweetThumbnailListFragment<TagTweetViewModel> {
		return TagTweetThumbnailListFragment().apply {
			viewModel = this@TagTweetPageFragment.viewModel
		}
	}

	override fun getDetailFragment(): TweetLithoListFragment<TagTweetViewModel> {
		return TagTweetDetailListFragment().apply {
			viewModel = this@TagTweetPageFragment.viewModel
		}
	}

	override fun onCreateViewModel(): TagTweetViewModel? {
		return super.onCreateViewModel()?.apply {
			tag = this@TagTweetPageFragment.tweetTag
		}
	}

	override fun createPageView() {
		// The hidden web view resolves the search API url before the page is built
		context?.let { ctx ->
			val twitterWebUrlWebView = TwitterWebUrlWebView(ctx)
			// Index 0 puts the web view first among the root's children, beneath the page content,
			// and alpha 0 keeps it invisible while it loads.
			viewBinding?.flRoot?.addView(twitterWebUrlWebView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500))
			twitterWebUrlWebView.alpha = 0f
			topViewBinding?.progressLoading?.progressiveStop()
			topViewBinding?.progressLoading?.visibility = View.VISIBLE
			topViewBinding?.progressLoading?.progressiveStart()

			// The first # is stripped, so a tag of "#news" loads hashtag/news. A null tag puts the
			// text "null" into the url.
			tweetTag.let { tag ->
				twitterWebUrlWebView.getWebApiUrl("SearchTimeline", "https://twitter.com/hashtag/${tag?.replaceFirst("#", "")}?src=hashtag_click"){
					topViewBinding?.progressLoading?.visibility = View.GONE
					// A null url leaves the page unbuilt; only the progress bar is hidden.
					if (it != null) {
						viewModel?.fullUrl = it
						super.createPageView()

					}
				}
			}
		}
	}

	companion object {
		fun show(tag: String) {
			BottomSheetUtils.showBottomSheet(
				TagTweetPageFragment().apply {
					tweetTag = tag
				}
			)
		}
	}
}
