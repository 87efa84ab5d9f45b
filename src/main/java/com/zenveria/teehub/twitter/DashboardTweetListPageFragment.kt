/*
 * Two-page dashboard tweet container: page 0 shows thumbnails and page 1 the Litho list. Both
 * pages are handed this fragment's view model, so they show the same data. onCreateView reuses the
 * base title-page layout but strips its contents and app bar, returning only the coordinator
 * layout.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.TeehubDashboardFragmentList
import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

abstract class DashboardTweetListPageFragment<VM : DashboardTweeViewModel> : TeehubDashboardFragmentList<Tweet, VM>() {

    override fun onCreateViewModel(): VM {
        // Unchecked cast of the already assigned viewModel, so it must be set before the base asks
        // for it.
        return viewModel as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        (viewBinding as? FragmentBaseTitlePageBinding)?.llRootContainer?.removeAllViews()
        (viewBinding as? FragmentBaseTitlePageBinding)?.coordinatorLayout?.removeView((viewBinding as? FragmentBaseTitlePageBinding)?.appBarLayout)
        // Returns null when the binding is not a FragmentBaseTitlePageBinding.
        return (viewBinding as? FragmentBaseTitlePageBinding)?.coordinatorLayout
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        return if (index == 0) {
            DashboardTweetThumbnailListFragment().apply {
                viewModel = this@DashboardTweetListPageFragment.viewModel
            }
        } else {
            DashboardTweetLithoListFragment().apply {
                viewModel = this@DashboardTweetListPageFragment.viewModel
            }
        }
    }

    override fun isItemIsDifferent(item1: Tweet, item2: Tweet?): Boolean {
        // Items match when their id_str values parse to the same Long, so two null ids count as
        // equal. An id that is not a number throws NumberFormatException.
        return item1?.id_str?.toLong() != item2?.id_str?.toLong()
    }

    override fun fragmentPageCount(): Int {
        // Must agree with onCreateFragmentAtIndex, which treats every index other than 0 as the
        // Litho page.
        return 2
    }

    override fun searchBtnClicked(button: View) {
    }

    override val newPostCountResourceId: Int get() {
        return R.string.app_new_tweet_count
    }

    override val newPostResourceId: Int get() {
        return R.string.app_new_tweet
    }
}
