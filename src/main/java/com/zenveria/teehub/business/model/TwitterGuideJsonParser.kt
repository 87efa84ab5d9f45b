/*
 * Parses the response into a generic JsonObject, emits it and completes the stream; the true
 * return value does not depend on the content.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter

object TwitterGuideJsonParser : ((ObservableEmitter<JsonObject>?, String) -> Boolean) {
    override fun invoke(emitter: ObservableEmitter<JsonObject>?, json: String): Boolean {
        emitter?.onNext(
            TwitterNetworkAgent.gson.fromJson(
                json,
                JsonObject::class.java
            )
        )
        emitter?.onComplete()
        return true
    }
}
