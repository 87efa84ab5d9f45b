/*
 * Builds the Litho list of liked tweets for every page index except 0 and gives it the hosting
 * page's view model.
 */
package com.zenveria.teehub.business.likes

import com.zenveria.teehub.litho.MyLikesTweetLithoListFragment

internal class RightFragmentFactory(private val page: MyLikesTweetPageFragment)
    : () -> MyLikesTweetLithoListFragment {

    override fun invoke(): MyLikesTweetLithoListFragment {
        return MyLikesTweetLithoListFragment().apply {
            viewModel = page.viewModel
        }
    }
}
