/*
 * Deserializes a JSON array into Group objects via the type token and emits the list without
 * completing.
 */
package com.zenveria.teehub.business.model

import io.reactivex.ObservableEmitter

object GroupListParser : (ObservableEmitter<List<Group>>?, String) -> Unit {
    override fun invoke(emitter: ObservableEmitter<List<Group>>?, jsonString: String) {
        emitter?.onNext(TwitterRequest.gson.fromJson<Any>(jsonString, GroupListTypeToken().type) as List<Group>)
    }
}
