/*
 * Splits the For You screen into a thumbnail list and a full post feed. Both child fragments are
 * built lazily on first request and given this fragment's view model, so that view model must
 * already be set by then. Once the view exists, the more and special-following buttons are hidden
 * and the top bar takes the app's second background color.
 */
package com.zenveria.teehub.tumblr.dashboard.foryou

import android.os.Bundle
import android.view.View

import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.twitter.ListThreadFragment

class TumblrForYouGridListFragment : ListThreadFragment<TumblrForYouViewModel>() {
    override fun getListFragment() = listFragmentLazy
    override fun getThreadFragment() = threadFragmentLazy

    private val listFragmentLazy: TumblrForYouThumbnailFragment by lazy {
        TumblrForYouThumbnailFragment().also {
            it.viewModel = viewModel
        }
    }
    private val threadFragmentLazy: TumblrForYouFeedFragment by lazy {
        TumblrForYouFeedFragment().also {
            it.viewModel = viewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.btnMore?.visibility = View.GONE
        viewBinding?.btnSpecialFollowing?.visibility = View.GONE
        viewBinding?.llTopBar?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
    }
}
