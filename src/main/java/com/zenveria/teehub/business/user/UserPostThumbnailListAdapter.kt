/*
 * Subclass of the tweet thumbnail adapter whose dataList setter can drop tweets without media,
 * using TweetUtils.getOnlyMediaList, when the media-only flag is on.
 */
package com.zenveria.teehub.business.user

import com.zenveria.teehub.baselib.utils.TweetUtils
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter

open class UserPostThumbnailListAdapter : TweetThumbnailListAdapter() {

    private var showOnlyMedia: Boolean = false

    override var dataList: MutableList<Tweet>?
        get() = super.dataList
        set(newDataList) {
        if (!showOnlyMedia) {
            super.dataList = newDataList
        } else {
            val onlyMediaList = TweetUtils.getOnlyMediaList(newDataList)
            super.dataList = onlyMediaList?.toMutableList()
        }
    }

    /**
     * This takes effect only on the next dataList assignment; the list already held is not
     * refiltered.
     */
    fun setShowOnlyMedia(showOnlyMedia: Boolean) {
        this.showOnlyMedia = showOnlyMedia
    }
}
