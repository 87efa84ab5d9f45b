package com.zenveria.teehub

import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

/**
 * Builds the Litho list fragment and binds the owner's viewModel as it stands when the function is
 * invoked.
 */
internal class RightFragmentFactory(private val owner: DashboardTweetPageFragment<*>): () -> DashboardTweetLithoListFragment {
    override fun invoke(): DashboardTweetLithoListFragment {
        return DashboardTweetLithoListFragment().also { it.viewModel = owner.viewModel }
    }
}
