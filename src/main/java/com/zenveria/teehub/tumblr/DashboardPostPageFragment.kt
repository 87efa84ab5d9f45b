/*
 * Shows the Tumblr dashboard as two pages backed by one DashboardPostViewModel. Page 0 is a
 * thumbnail grid and every other index is a Litho post list. Both child fragments are handed this
 * fragment's viewModel, so they share its data. Loading starts with a cache-only request, and a
 * failed cache read falls through to a network request that ignores the cache. The network result
 * or error goes to the base class's completion and error handlers. After the view is created, the
 * toolbar's left and right buttons are relabelled and its container gets right padding.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.ui.rightPaddingDip
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.TeehubDashboardFragment
import com.zenveria.teehub.tumblr.litho.detail.DashboardPostLithoListFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

/**
 * Tumblr Post Listing Fragment for Paging Layout
 */
class DashboardPostPageFragment : TeehubDashboardFragment<Post, DashboardPostViewModel>() {

    /**
     * Only ids are compared, so two posts with the same id count as the same item even if their
     * other fields differ. A null item2 puts a null id on that side.
     */
    override fun isItemIsDifferent(item1: Post, item2: Post?): Boolean {
        return item1?.id != item2?.id
    }

    override fun loadCachedData() {
        super.loadCachedData()
        // This is a cache-only read. On error it falls back to loadRemoteData instead of reporting
        // the failure, so a missing cache still leads to a network load.
        TumblrRequest.getDashboardPostList(
                onlyFromCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Post>>(viewModel) { list, e ->
                    if (e == null) {
                        loadDataFromLocalComplete(list)
                    } else {
                        //继续请求网络
                        loadRemoteData()
                    }
                })
    }

    override fun loadRemoteData() {
        super.loadRemoteData()
        // ignoreCache bypasses the cache. Errors here go to onLoadError, the only path in this
        // fragment that surfaces a load failure.
        TumblrRequest.getDashboardPostList(
                ignoreCache = true)
                .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Post>>(viewModel) { list, e ->
                    if (e == null) {
                        loadPostFromRemoteComplete(list)
                    } else {
                        onLoadError(e)
                    }
                })
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        val fragment: BaseListFragment<*, *>
        // Any index other than 0 yields the Litho list, so an out-of-range index does not throw
        // here.
        when (index) {
            0 -> {
                fragment = DashboardPostThumbnailListFragment().apply {
                    viewModel = this@DashboardPostPageFragment.viewModel
                }
            }
            else -> {
                fragment = DashboardPostLithoListFragment().apply {
                    viewModel = this@DashboardPostPageFragment.viewModel
                }
            }
        }
        return fragment
    }

    override fun onCreateViewModel(): DashboardPostViewModel {
        return ViewModelProviders.of(this).get(DashboardPostViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.commonToolbar?.btnNavLeft?.text = getString(R.string.app_media)
        viewBinding?.commonToolbar?.btnNavRight?.text = getString(R.string.app_post)
        viewBinding?.commonToolbar?.llToolbarContainer?.rightPaddingDip(15f)
    }

    private class LeftFragmentFactory(private val owner: DashboardPostPageFragment)
        : () -> DashboardPostThumbnailListFragment {
        override fun invoke(): DashboardPostThumbnailListFragment {
            return DashboardPostThumbnailListFragment().apply {
                viewModel = owner.viewModel
            }
        }
    }

    private class RightFragmentFactory(private val owner: DashboardPostPageFragment)
        : () -> DashboardPostLithoListFragment {
        override fun invoke(): DashboardPostLithoListFragment {
            return DashboardPostLithoListFragment().apply {
                viewModel = owner.viewModel
            }
        }
    }

    override fun searchBtnClicked(button: View) {

    }
}
