/*
 * A pager page for dashboard video tweets. Its left page is the dashboard video list, wired
 * through setUpWithPostListFragment, and the page is destroyed when hidden.
 */
package com.zenveria.teehub.business.fullscreen

import com.zenveria.teehub.business.fullscreen.video.DashboardVideoTweetFullscreenListFragment

class DashboardVideoTweetPageFragment : FullscreenTweetPagerFragment() {

    override val destroyOnHidden = true

    override fun createLeftFragment(): TweetFullScreenListFragment<*> {
        return DashboardVideoTweetFullscreenListFragment().apply {
            setUpWithPostListFragment(this)
        }
    }
}
