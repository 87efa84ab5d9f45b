/*
 * Shows a dashboard tweet list as two pages on top of the base paged list fragment. It reuses the
 * base title-page layout, empties the root container, drops the app bar and returns the
 * coordinator layout as the fragment's view. Page 0 is a thumbnail list and page 1 a Litho list,
 * and both get this fragment's view model, so they show the same data. Tweets count as different
 * items when their ids differ, and the new-post banner uses tweet-specific strings.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.zenveria.okmarcolib.databinding.FragmentBaseTitlePageBinding
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.teehub.baselib.TeehubDashboardFragmentList
import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

abstract class DashboardTweetListPageFragment<VM: DashboardTweeViewModel> : TeehubDashboardFragmentList<Tweet, VM>() {

    /**
     * Builds no new view model; it returns the one this fragment already holds, cast to VM.
     */
    override fun onCreateViewModel(): VM {
        return this.viewModel as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call runs first and its returned view is discarded; the lines below then trim
        // the layout left in viewBinding.
        super.onCreateView(inflater, container, savedInstanceState)
        (this.viewBinding as? FragmentBaseTitlePageBinding)?.llRootContainer?.removeAllViews()
        (this.viewBinding as? FragmentBaseTitlePageBinding)?.coordinatorLayout?.removeView((this.viewBinding as? FragmentBaseTitlePageBinding)?.appBarLayout)

        // If the binding is not a FragmentBaseTitlePageBinding, this returns null and the fragment
        // has no view.
        return (this.viewBinding as? FragmentBaseTitlePageBinding)?.coordinatorLayout
    }

    override fun fragmentPageCount(): Int {
        return 2
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        // Index 0 gives the thumbnail list and any other index gives the Litho list; with a page
        // count of 2 that other index is 1.
        return when (index) {
            0 -> {
                // Thumbnail List
                DashboardTweetThumbnailListFragment().apply {
                    this.viewModel = this@DashboardTweetListPageFragment.viewModel
                }
            }

            else -> {
                // Litho List
                DashboardTweetLithoListFragment().apply {
                    this.viewModel = this@DashboardTweetListPageFragment.viewModel
                }
            }
        }

    }

    override fun isItemIsDifferent(item1: Tweet?, item2: Tweet?): Boolean {
        // Compares ids only: two nulls count as the same item, and a null against a tweet with id
        // 5 counts as different.
        return item1?.id != item2?.id
    }

    /**
     * Left empty, so the search button does nothing on this screen.
     */
    override fun searchBtnClicked(button: View) {
    }

    @StringRes
    override fun getNewPostCountResourceId(): Int {
        return R.string.app_new_tweet_count
    }

    @StringRes
    override fun getNewPostResourceId(): Int {
        return R.string.app_new_tweet
    }

}
