/*
 * Deserializes a JSON string into a GroupEntity list with Gson, using a type token to keep the
 * element type, and emits it.
 */
package com.zenveria.teehub.business.model

import io.reactivex.ObservableEmitter

internal object GroupEntityListParser : (ObservableEmitter<List<GroupEntity>>?, String) -> Unit {
    override fun invoke(t: ObservableEmitter<List<GroupEntity>>?, jsonString: String) {
        t?.onNext(TwitterRequest.gson.fromJson<Any>(jsonString, GroupEntityListTypeToken().type) as List<GroupEntity>)
    }
}
