/*
 * Parses the body into a `UserListModel` with the shared Gson and emits it. With a null emitter,
 * nothing is parsed or emitted.
 */
package com.zenveria.teehub.business.model

import io.reactivex.ObservableEmitter

internal object UserListModelParser : (ObservableEmitter<UserListModel>?, String) -> Unit {
    override fun invoke(emitter: ObservableEmitter<UserListModel>?, body: String) {
        emitter?.onNext(TwitterRequest.gson.fromJson(body, UserListModel::class.java))
    }

}
