/*
 * Converts the response into a WebTweetResult using the key path fixed at construction and emits
 * it without completing.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult
import io.reactivex.ObservableEmitter

class WebTweetListByFullUrlParser(
    private val keyPath: String
) : (ObservableEmitter<WebTweetResult>?, String) -> Unit {
    override fun invoke(emitter: ObservableEmitter<WebTweetResult>?, json: String) {
        emitter?.onNext(json.toWebResult(keyPath))
    }
}
