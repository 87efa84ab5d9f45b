/*
 * Shows dashboard posts as thumbnails, using the view model the parent page injects instead of
 * creating one, loading more automatically and not reloading on resume.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrDashboardThumbnailAdapter

open class DashboardPostThumbnailListFragment : TumblrThumbnailListFragment<DashboardPostViewModel>() {

    override var loadDataOnResume = false

    override fun onCreateAdapter(): TumblrThumbnailAdapter = TumblrDashboardThumbnailAdapter()

    override var showBlogPageInFullScreen: Boolean = true

    override fun onCreateViewModel(): DashboardPostViewModel? = this.viewModel

    override var loadMoreDataAutomatic = true
}
