/*
 * Builds the thumbnail list of liked tweets for page index 0 and hands it the hosting page's view
 * model.
 */
package com.zenveria.teehub.business.likes

import com.zenveria.teehub.business.user.UserLikesThumbnailListFragment

internal class LeftFragmentFactory(private val page: MyLikesTweetPageFragment)
    : () -> UserLikesThumbnailListFragment {

    override fun invoke(): UserLikesThumbnailListFragment {
        return UserLikesThumbnailListFragment().apply {
            viewModel = page.viewModel
        }
    }
}
