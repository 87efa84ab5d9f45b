/*
 * Posts a follow-failed event carrying userId when it is non-null, then always passes the
 * throwable to the shared Retrofit error consumer.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.common.rxbus.RxBus
import io.reactivex.functions.Consumer

internal class FollowOnError(private val userId: String?) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        userId?.let {
            RxBus.send("EVENT_FOLLOW_USER_FAIL", userId)
        }
        TwitterRequest.retrofitErrorConsumer.accept(t)
    }
}
