/*
 * Shows GroupTweetViewModel's tweets as thumbnails, with both loadDataOnResume and needUpgradePro
 * switched on.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment

class GroupTweetThumbnailListFragment : TweetThumbnailListFragment<GroupTweetViewModel>() {
    override var loadDataOnResume: Boolean = true

    override var needUpgradePro: Boolean = true
}
