/*
 * Thumbnail grid for the dashboard timeline that uses the adapter that filters out liked posts. It
 * takes its view model from whoever sets viewModel instead of creating one, so viewModel must be
 * set before the grid needs it.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import com.zenveria.teehub.tumblr.TumblrThumbnailAdapter
import com.zenveria.teehub.tumblr.TumblrThumbnailListFragment

open class TumblrTimelineThumbnailFragment : TumblrThumbnailListFragment<TumblrTimelineViewModel>() {
    override var loadDataOnResume: Boolean = false
    override var showBlogPageInFullScreen: Boolean = true
    override var loadMoreDataAutomatic: Boolean = true

    override fun onCreateAdapter(): TumblrThumbnailAdapter = TumblrDashboardThumbnailAdapter()
    override fun onCreateViewModel(): TumblrTimelineViewModel? = viewModel
}
