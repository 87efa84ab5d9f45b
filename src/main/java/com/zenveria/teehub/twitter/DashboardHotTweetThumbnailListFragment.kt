/*
 * Hot-tweet dashboard thumbnail list set to load data on resume and flagged as needing the Pro
 * upgrade.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment

class DashboardHotTweetThumbnailListFragment : DashboardTweetThumbnailListFragment() {
    override var loadDataOnResume: Boolean = true

    override var needUpgradePro: Boolean = true
}
