/*
 * Narrows any assigned tweet list to tweets that have video and whose first extended media entry
 * has type "video". A null value stays null, and reads return the list the base class stored.
 */
package com.zenveria.teehub.business.fullscreen.video

import com.zenveria.teehub.business.fullscreen.TweetFullScreenListAdapter
import com.zenveria.teehub.business.model.Tweet

open class VideoTweetFullScreenListAdapter : TweetFullScreenListAdapter() {

    override var dataList: MutableList<Tweet>?
        set(value) {
            //set dataList by data with video
            super.dataList = value?.filter {
                it.hasVideo && it.mainTweet.extended_entities?.mediaList?.firstOrNull()?.type == "video"
            } as MutableList<Tweet>?
        }
        get() = super.dataList
}
