/*
 * Open, empty subclass of the thumbnail adapter, for dashboard lists to extend.
 */
package com.zenveria.teehub.business.dashboard

import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter

open class DashboardTweetThumbnailListAdapter : TweetThumbnailListAdapter() {
}
