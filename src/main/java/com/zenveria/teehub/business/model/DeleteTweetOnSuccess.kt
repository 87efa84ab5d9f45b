/*
 * Publishes the received Tweet on RxBus under the remove-tweet event key for listeners.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.common.rxbus.RxBus
import io.reactivex.functions.Consumer

internal object DeleteTweetOnSuccess : Consumer<Tweet> {
    override fun accept(t: Tweet) {
        RxBus.send("EVENT_REMOVE_TWEET", t)
    }
}
