/*
 * Hands every throwable to the shared TwitterRequest.retrofitErrorConsumer for common error
 * handling.
 */
package com.zenveria.teehub.business.model

import io.reactivex.functions.Consumer

internal object CreateFavoriteOnError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        TwitterRequest.retrofitErrorConsumer.accept(t)
    }
}
