/*
 * Shows the dashboard post page, which owns one DashboardPostViewModel and shares it with two
 * child list fragments: a thumbnail grid at index 0 and a Litho list at any other index. Loading
 * tries the cached dashboard post list first. If that cache read fails, it falls back to a network
 * request that bypasses the cache, and network failures go to onLoadError. After the view is
 * created, the shared toolbar gets two labelled right-hand buttons and a left-drawer button, and a
 * following-updates strip is inserted into the root layout.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.TeehubDashboardFragmentList
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.special.SpecialFollowingUpdateListView
import com.zenveria.teehub.tumblr.litho.detail.DashboardPostLithoListFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class DashboardPostListPageFragment : TeehubDashboardFragmentList<Post, DashboardPostViewModel>() {

    /**
     * Posts are compared by id alone, so a null second item counts as different from any post
     * whose id is not null.
     */
    override fun isItemIsDifferent(item1: Post, item2: Post?) = item1?.id != item2?.id

    override fun loadCachedData() {
        super.loadCachedData()
        TumblrRequest.getDashboardPostList(onlyFromCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { result, e ->
                    if (e == null) {
                        loadDataFromLocalComplete(result)
                    } else {
                        // Any error from the cache-only request starts a remote load, so the page
                        // still gets data when the cache cannot supply it.
                        loadRemoteData()
                    }
                })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()
        // ignoreCache makes this request go to the network even when a cached list exists.
        TumblrRequest.getDashboardPostList(ignoreCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(viewModel) { result, e ->
                    if (e == null) {
                        loadPostFromRemoteComplete(result)
                    } else {
                        onLoadError(e)
                    }
                })
    }

    /**
     * Each child is given this page's view model before it asks for one, so the thumbnail and
     * Litho views read the same post list.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> = if (index == 0) {
        DashboardPostThumbnailListFragment().also {
            it.viewModel = viewModel
        }
    } else {
        DashboardPostLithoListFragment().also {
            it.viewModel = viewModel
        }
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so it lives as long as this
     * page rather than the activity.
     */
    override fun onCreateViewModel(): DashboardPostViewModel = ViewModelProviders.of(this)[DashboardPostViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.commonToolbar?.apply {
            btnNavRight0.setVisibleText(getString(R.string.app_media))
            btnNavRight1.setVisibleText(getString(R.string.app_post))
            btnNavMainLeft.setAsLeftDrawer()
            // Index 1 places the 100dp strip right after the first child of llRoot instead of
            // appending it at the end.
            llRoot.addView(SpecialFollowingUpdateListView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenTools.dip2px(100f)
                )
            }, 1)
        }
    }

    override fun searchBtnClicked(button: android.view.View) {

    }

}
