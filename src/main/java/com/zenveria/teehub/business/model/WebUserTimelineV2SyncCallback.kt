/*
 * Parses a timeline page with no cursor argument into the shared reference and keeps only the
 * requested user's tweets; the error argument is ignored.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult
import kotlin.jvm.internal.Ref

class WebUserTimelineV2SyncCallback(
    private val webTweetResult: Ref.ObjectRef<WebTweetResult>,
    private val userId: String?
) : (String?, Throwable?) -> Boolean {
    override fun invoke(s: String?, e: Throwable?): Boolean {
        webTweetResult.element = TwitterRequest.h5TweetListModel(s)
        // keep only tweets written by the requested user
        webTweetResult.element?.tweetList = webTweetResult.element?.tweetList?.filter { it.user_id_str == userId }
        // Returns true when no tweets remain or the list is missing, and false otherwise.
        return webTweetResult.element?.tweetList?.isNullOrEmpty() ?: true
    }
}
