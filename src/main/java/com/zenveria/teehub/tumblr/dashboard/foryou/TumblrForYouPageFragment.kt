/*
 * Hosts the For You dashboard page. When the view is created, it adds a hidden request web view
 * and hands a weak reference to it to the shared view model, whose refresh later pulls posts
 * through it. The page declares one page, whose grid fragment gets the same view model as the
 * page. Cached and remote loading are both closed off at once instead of fetching: there is no
 * local cache, and the loading state is marked succeeded.
 */
package com.zenveria.teehub.tumblr.dashboard.foryou

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.dashboard.TumblrDashboardPageFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequestWebview

import java.lang.ref.WeakReference

class TumblrForYouPageFragment : TumblrDashboardPageFragment<TumblrForYouViewModel>() {
    override fun fragmentPageCount(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The web view is placed first in the root container with zero alpha, so it loads without
        // being seen. The view model keeps only a weak reference, so it does not hold the view
        // alive after the fragment's view is gone.
        viewModel?.also { viewModel ->
            // create an invisible webview and add it to the root container
            val webview = TumblrRequestWebview(
                view.context,
                "https://www.tumblr.com/explore/recommended-for-you"
            )
            viewBinding?.llRootContainer?.addView(
                webview,
                0,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500)
            )
            webview.alpha = 0.0f
            webview.loadInitialObj()
            viewModel.requestWebview = WeakReference(webview)
        }
    }

    override fun onCreateViewModel(): TumblrForYouViewModel {
        return ViewModelProviders.of(this).get(TumblrForYouViewModel::class.java)
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        // Both branches pass the page's view model on, so every child fragment reads the same post
        // list.
        val result = if (index == 0) {
            TumblrForYouGridListFragment()
                .also {
                    it.viewModel = viewModel
                }
        } else {
            TumblrForYouFeedFragment()
                .also {
                    it.viewModel = viewModel
                }
        }
        return result
    }

    /**
     * Posts count as different when their ids differ; a null second item gives a null id to
     * compare against.
     */
    override fun isItemIsDifferent(item1: Post, item2: Post?): Boolean {
        return item1?.id != item2?.id
    }

    override fun loadCachedData() {
        super.loadCachedData()
        // There is no local cache, so local loading is reported as finished with no data.
        loadDataFromLocalComplete(null)
    }

    override fun loadRemoteData() {
        super.loadRemoteData()
        // No request is made here; after the superclass step, the state is marked succeeded
        // straight away.
        viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
    }

    /**
     * Left empty, so the search button does nothing on this page.
     */
    override fun searchBtnClicked(button: View) {
    }
}
