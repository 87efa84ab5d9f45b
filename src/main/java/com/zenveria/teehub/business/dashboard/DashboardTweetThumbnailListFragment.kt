/*
 * Dashboard grid of tweet thumbnails that reuses the view model it already holds and pads the top
 * of the list by the thumbnail gap. Each view holder the adapter creates goes through the
 * fragment's setup hook. On back press it first scrolls to the top if the list isn't already
 * there.
 */
package com.zenveria.teehub.business.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.business.thumbnail.TweetThumbnailViewHolder
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.twitter.DashboardTweeViewModel

open class DashboardTweetThumbnailListFragment : TweetThumbnailListFragment<DashboardTweeViewModel>() {
	/**
	 * Data is not reloaded each time the fragment resumes.
	 */
	override var loadDataOnResume: Boolean = false
	override val recyclerViewTopPadding: Int
		get() = AppUIManager.thumbnailGapInPx

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}
	override fun onCreateViewModel(): DashboardTweeViewModel? {
		return viewModel
	}

	override fun onCreateAdapter(): TweetThumbnailListAdapter {
		return object : DashboardTweetThumbnailListAdapter() {
			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetThumbnailViewHolder {
				val holder = super.onCreateViewHolder(parent, viewType)
				// Each holder gets the fragment's setup right after the base adapter creates it,
				// before it is bound.
				onSetupTwitterThumbnailViewHolder(holder)
				return holder
			}
		}
	}

	override fun onActivityBackPressed(): Boolean {
		super.onActivityBackPressed()
		// Back consumes the press only when the list has items and the first visible one isn't
		// position 0. For example, scrolled to item 12, back scrolls to 0 and returns true; a
		// second back returns false and passes on.
		val shouldTopThenHide =
			(recyclerView?.adapter?.itemCount ?: 0) > 0 && findFirstVisiblePosition() != 0
		if (shouldTopThenHide) {
			recyclerView?.smoothScrollToPosition(0)
			return true
		} else {
			return false
		}
	}

}
