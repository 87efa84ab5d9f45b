/*
 * Dashboard timeline page that creates the view model, supplies the child fragments and loads the
 * dashboard post list. Cached data is read first, and a failed cache read falls through to a
 * remote load. Remote results and errors go back through the base page callbacks.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.dashboard.TumblrDashboardPageFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrTimelinePageFragment : TumblrDashboardPageFragment<TumblrTimelineViewModel>() {
    override fun onCreateViewModel(): TumblrTimelineViewModel =
            ViewModelProviders.of(this).get(TumblrTimelineViewModel::class.java)

    override fun searchBtnClicked(button: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.commonToolbar?.root?.visibility = View.GONE
    }

    /**
     * Each child gets this page's viewModel, so the grid, the feed and the page all read the same
     * post list.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseFragment =
            when(index) {
                0 -> {
                    TumblrTimeLineGridListFragment().apply {
                        this.viewModel = this@TumblrTimelinePageFragment.viewModel
                    }
                }
                else -> {
                    TumblrTimelineFeedFragment().apply {
                        this.viewModel = this@TumblrTimelinePageFragment.viewModel
                    }
                }
            }

    override fun loadCachedData() {
        super.loadCachedData()

        TumblrRequest.getDashboardPostList(onlyFromCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { list, error ->
                    if (error == null) loadDataFromLocalComplete(list)
                    else loadRemoteData()
                })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()

        TumblrRequest.getDashboardPostList(ignoreCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { list, error ->
                    if (error == null) loadPostFromRemoteComplete(list)
                    else onLoadError(error)
                })
    }

    /**
     * Posts count as different only when their ids differ, so a post whose content changed but
     * whose id is the same is treated as the same item.
     */
    override fun isItemIsDifferent(item1: Post, item2: Post?): Boolean =
            item1?.id != item2?.id

    /**
     * With one page reported, normally only index 0, the grid and thread screen, is requested, and
     * the feed branch of onCreateFragmentAtIndex is not reached.
     */
    override fun fragmentPageCount(): Int = 1
}
