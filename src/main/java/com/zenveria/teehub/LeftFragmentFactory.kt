package com.zenveria.teehub

import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment

/**
 * A zero-argument function that builds a thumbnail list fragment. It reads the owner's viewModel
 * on each call, not at construction.
 */
internal class LeftFragmentFactory(private val owner: DashboardTweetPageFragment<*>): () -> DashboardTweetThumbnailListFragment {
    override fun invoke(): DashboardTweetThumbnailListFragment {
        return DashboardTweetThumbnailListFragment().also { it.viewModel = owner.viewModel }
    }
}
