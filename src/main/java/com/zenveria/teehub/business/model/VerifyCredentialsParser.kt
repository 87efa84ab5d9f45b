/*
 * Deserializes the credentials response into a TwitterAccount, emits it without completing, and
 * always reports success to the caller.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.business.model.db.TwitterAccount
import io.reactivex.ObservableEmitter

object VerifyCredentialsParser : (ObservableEmitter<TwitterAccount>?, String) -> Boolean {
    override fun invoke(emitter: ObservableEmitter<TwitterAccount>?, string: String): Boolean {
        emitter?.onNext(TwitterRequest.gson.fromJson(string, TwitterAccount::class.java))
        return true
    }
}
