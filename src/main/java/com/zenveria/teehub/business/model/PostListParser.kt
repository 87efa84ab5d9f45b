/*
 * Deserializes a JSON array of tweets, runs formatContent on each one in place, and emits that
 * same list without completing the stream.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.baselib.utils.formatContent
import io.reactivex.ObservableEmitter

object PostListParser : ((ObservableEmitter<List<Tweet>>?, String) -> Unit) {
    override fun invoke(emitter: ObservableEmitter<List<Tweet>>?, jsonString: String) {
        val listType = PostListTypeToken().type

        emitter?.onNext(
            (TwitterRequest.gson.fromJson<Any>(
                jsonString,
                listType
            ) as List<Tweet>).onEach { it.formatContent() }
        )
    }
}
