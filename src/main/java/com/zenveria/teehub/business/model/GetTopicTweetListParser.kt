/*
 * Delegates parsing to TwitterRequest.parseH5TweetJson, emits the result and completes, returning
 * true only for a non-empty tweet list.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult

import io.reactivex.ObservableEmitter

internal object GetTopicTweetListParser : (ObservableEmitter<WebTweetResult>?, String) -> Boolean {
    override fun invoke(it: ObservableEmitter<WebTweetResult>?, t: String): Boolean {
        val result = TwitterRequest.parseH5TweetJson(t)
        it?.onNext(result)
        it?.onComplete()
        return !result.tweetList.isNullOrEmpty()
    }
}
