/*
 * Parses a user timeline page with its cursor, drops tweets by other authors, emits and completes,
 * and reports whether any tweets remain.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult
import io.reactivex.ObservableEmitter

class WebUserTimelineV2Parser(
    private val cursor: String?,
    private val userId: String?
) : (ObservableEmitter<WebTweetResult>?, String) -> Boolean {
    override fun invoke(emitter: ObservableEmitter<WebTweetResult>?, it: String): Boolean {
        val result = TwitterRequest.h5TweetListModel(it, cursor)
        // keep only tweets written by the requested user
        result.tweetList = result.tweetList?.filter { it.user_id_str == userId }
        emitter?.onNext(result)
        emitter?.onComplete()
        // Of 20 parsed tweets with 3 by others, 17 are emitted and true is returned.
        return result.tweetList.isNullOrEmpty().not()
    }
}
