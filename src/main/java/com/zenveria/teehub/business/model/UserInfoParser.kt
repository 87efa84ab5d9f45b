/*
 * Deserializes one User object from the JSON and emits it, leaving the stream open.
 */
package com.zenveria.teehub.business.model

import io.reactivex.ObservableEmitter

object UserInfoParser : ((ObservableEmitter<User>?, String) -> Unit) {
    override operator fun invoke(emitter: ObservableEmitter<User>?, t: String) {
        emitter?.onNext(TwitterRequest.gson.fromJson(t, User::class.java))
    }
}
