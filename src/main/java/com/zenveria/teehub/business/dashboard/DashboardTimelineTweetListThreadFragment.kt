/*
 * Thread list for the dashboard timeline that returns the view model it already holds instead of
 * creating a new one.
 */
package com.zenveria.teehub.business.dashboard

import com.zenveria.teehub.twitter.DashboardTweeViewModel
import com.zenveria.teehub.twitter.DashboardTweetListThreadFragment

class DashboardTimelineTweetListThreadFragment : DashboardTweetListThreadFragment() {
	override fun onCreateViewModel(): DashboardTweeViewModel? {
		return viewModel
	}
}
