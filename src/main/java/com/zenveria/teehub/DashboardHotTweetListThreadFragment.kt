/*
 * Shows hot tweets as a thumbnail list plus a Litho tweet list. Both children are built lazily and
 * take this fragment's view model when first accessed, so they share one
 * DashboardHotTweetViewModel instance.
 */
package com.zenveria.teehub

import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.litho.DashboardTweetLithoListFragment
import com.zenveria.teehub.twitter.DashboardTweeViewModel
import com.zenveria.teehub.twitter.DashboardTweetListThreadFragment

class DashboardHotTweetListThreadFragment : DashboardTweetListThreadFragment() {

    override val listFragment : DashboardHotTweetThumbnailListFragment by lazy {
        DashboardHotTweetThumbnailListFragment().apply {
            viewModel = this@DashboardHotTweetListThreadFragment.viewModel
        }
    }

    override val threadFragment: DashboardTweetLithoListFragment by lazy {
        DashboardTweetLithoListFragment().apply {
            viewModel = this@DashboardHotTweetListThreadFragment.viewModel
        }
    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so repeated calls return the same
     * hot-tweet view model instead of creating a new one.
     */
    override fun onCreateViewModel(): DashboardTweeViewModel {
        return ViewModelProviders.of(this).get(DashboardHotTweetViewModel::class.java)
    }

}
