/*
 * Two-pane list and thread screen whose list side is a thumbnail grid and whose thread side is a
 * post feed. Both panes are created lazily and given this fragment's viewModel, so they share one
 * data source.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.twitter.ListThreadFragment

class TumblrTimeLineGridListFragment() : ListThreadFragment<TumblrTimelineViewModel>() {
    override fun getListFragment() = listFragmentLazy
    override fun getThreadFragment() = threadFragmentLazy

    /**
     * The lazy block reads viewModel on first access, so viewModel must already be set before the
     * parent asks for the list fragment.
     */
    private val listFragmentLazy: TumblrTimelineThumbnailFragment by lazy {
        TumblrTimelineThumbnailFragment().apply {
            this.viewModel = this@TumblrTimeLineGridListFragment.viewModel
        }
    }
    private val threadFragmentLazy: TumblrTimelineFeedFragment by lazy {
        TumblrTimelineFeedFragment().apply {
            this.viewModel = this@TumblrTimeLineGridListFragment.viewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.btnMore?.visibility = View.GONE
        viewBinding?.btnSpecialFollowing?.visibility = View.GONE
        viewBinding?.llTopBar?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
    }
}
