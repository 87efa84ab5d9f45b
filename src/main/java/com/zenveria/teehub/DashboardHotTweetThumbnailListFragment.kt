/*
 * Thumbnail list for hot tweets that only turns on the inherited loadDataOnResume flag.
 */
package com.zenveria.teehub

import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment

class DashboardHotTweetThumbnailListFragment : DashboardTweetThumbnailListFragment() {
    override var loadDataOnResume: Boolean = true
}
