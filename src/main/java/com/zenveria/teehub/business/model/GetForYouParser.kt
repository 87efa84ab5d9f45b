/*
 * Parses a raw home-timeline string into a WebTweetResult, emits it once and completes the
 * emitter, returning true only when tweets were found.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult

import io.reactivex.ObservableEmitter

internal object GetForYouParser : (ObservableEmitter<WebTweetResult>?, String) -> Boolean {
    override fun invoke(it: ObservableEmitter<WebTweetResult>?, t: String): Boolean {
        val model = t.toWebResult("data.home.home_timeline_urt.instructions")
        it?.onNext(model)
        it?.onComplete()
        return !model.tweetList.isNullOrEmpty()
    }
}
