/*
 * Thumbnail adapter that can keep only media tweets, filtering through filterOnlyMediaList.
 */
package com.zenveria.teehub.business.user

import com.zenveria.teehub.baselib.utils.filterOnlyMediaList
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter

open class UserTweetThumbnailListAdapter(): TweetThumbnailListAdapter() {
    var showOnlyMedia = false

    override var dataList: MutableList<Tweet>?
        get() = super.dataList
        set(newDataList) {
            // The flag is checked when a list is assigned, so changing it later leaves the current
            // list as it is.
            if (showOnlyMedia) {
                super.dataList = newDataList?.filterOnlyMediaList()?.toMutableList()
            } else {
                super.dataList = newDataList
            }
        }
}
